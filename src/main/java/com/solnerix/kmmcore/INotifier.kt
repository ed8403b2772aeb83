/*
 * Declares an empty marker interface; implementing it requires no members.
 */
package com.solnerix.kmmcore

interface INotifier {

}
