/*
 * Empty marker type returned by a processor's subscriber property.
 */
package com.solnerix.kmmcore.services.subscriptionservice

interface IBaseMessageSubscriber
