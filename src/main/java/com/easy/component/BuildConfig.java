package com.easy.component;

public final class BuildConfig {
}
