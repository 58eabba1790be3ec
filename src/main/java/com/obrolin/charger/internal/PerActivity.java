package com.obrolin.charger.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 注解，表明持有此标记的实例只存在于每一个activity中
 */
@Scope
@Retention( RetentionPolicy.RUNTIME )
public @interface PerActivity {
}
