/*
 * An empty interface that declares no members, so implementers must provide nothing.
 */
package com.solnerix.qui.base

interface BaseDialogFragmentListener
