/*
 * Single shared BaseViewModel instance that adds no members of its own.
 */
package com.solnerix.qui.base

object EmptyViewModel: BaseViewModel()
