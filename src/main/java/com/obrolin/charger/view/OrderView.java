/*
 * Marker interface that adds nothing to LoadView, so an order screen needs only the base
 * callbacks.
 */
package com.obrolin.charger.view;

public interface OrderView extends LoadView {
}
