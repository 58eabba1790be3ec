/*
 * Partner listing callbacks: a page of open partners with a load-more flag, like and unlike
 * results that carry a list position, loaded categories, and rendering a single partner.
 */
package com.obrolin.charger.view;

import com.velravik.rest.common.models.v1.paged.PagedPartnerModel;
import com.velravik.rest.common.models.v1.partner.PartnerCategoryModel;
import com.velravik.rest.common.models.v1.partner.PartnerModel;
import com.velravik.rest.common.models.v1.user.UserPartnerLikeModel;

import java.util.List;

public interface MerchangeView extends LoadView {
    void getOpenPartnerSucc(PagedPartnerModel model,boolean isLadMore);

    void partnerLikeSucc(UserPartnerLikeModel model, int position);

    void partnerUnLikeSucc(UserPartnerLikeModel model, int position);

    void getOpenPartnerCategorysSucc(List<PartnerCategoryModel> models);
    void render(PartnerModel model);
}
