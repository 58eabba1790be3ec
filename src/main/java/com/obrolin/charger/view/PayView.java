/*
 * Adds a skip callback and a render callback that receives a ready CardRecordAdapter.
 */
package com.obrolin.charger.view;

import com.obrolin.charger.adapters.CardRecordAdapter;

public interface PayView extends LoadView {
    void skip();
    void render(CardRecordAdapter adapter);
}
