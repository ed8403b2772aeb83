/*
 * Declares an open class with no members, so other classes may extend it.
 */
package com.solnerix.kmmcore.services.networkservice.old_transport

open class JsonMessagesenf
