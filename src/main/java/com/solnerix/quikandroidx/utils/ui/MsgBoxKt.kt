package com.solnerix.quikandroidx.utils.ui
