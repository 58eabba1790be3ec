/*
 * Lets an object hand out the Dagger component instance it holds.
 */
package com.obrolin.charger.internal;

/**
 * 所有拥有dagger2Component实例的对象的接口
 *
 */
public interface HasComponent<C> {
    C getComponent();
}
