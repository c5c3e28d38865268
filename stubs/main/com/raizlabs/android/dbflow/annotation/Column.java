package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for DBFlow (served nowhere here). */
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
}
