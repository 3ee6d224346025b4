package com.talrirex.minenavi.mapdal;

import java.lang.annotation.Documented;

/**
 * Marks elements meant for internal use.
 */
@Documented
@interface Internal {
}
