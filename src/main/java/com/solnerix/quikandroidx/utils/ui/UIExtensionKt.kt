/*
 * Resource lookups that all resolve through App.localeContext; the file's JvmName fixes the Java
 * class name as UIExtensionKt.
 */
@file:JvmName("UIExtensionKt")

package com.solnerix.quikandroidx.utils.ui

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.solnerix.quikandroidx.App

fun Int.getArrayFromRes(): Array<String> = App.localeContext.resources.getStringArray(this)

fun Int.getStringFromRes(): String = App.localeContext.getString(this)

fun Int.getStringFromRes(vararg params: Any): String = App.localeContext.getString(this, *params)

/**
 * The JvmName below keeps the extension apart from this function, since both take one Int on the
 * JVM.
 */
fun getResColor(@ColorRes id: Int): Int = ContextCompat.getColor(App.localeContext, id)

/**
 * The same as getResColor(id), called on the color id.
 */
@JvmName("resColor")
fun @receiver:ColorRes Int.getResColor(): Int = getResColor(this)
