package com.solnerix.kmmcore;

public final class R {
}
