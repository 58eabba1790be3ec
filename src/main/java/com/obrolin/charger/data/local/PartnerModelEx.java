package com.obrolin.charger.data.local;

import com.velravik.rest.common.models.v1.partner.PartnerModel;

/**
 * A shop in the shop list, with whether its row is opened out.
 */
public class PartnerModelEx {

    private final PartnerModel partnerModel;
    private boolean open;

    public PartnerModelEx(PartnerModel partnerModel) {
        this.partnerModel = partnerModel;
    }

    public PartnerModel getPartnerModel() {
        return partnerModel;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
