/*
 * Declares a listener type with no members beyond BaseDialogFragmentListener.
 */
package com.solnerix.qui.base

open interface EmptyListener: BaseDialogFragmentListener
