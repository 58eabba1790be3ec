/*
 * Converts a routing response model into a MyPolyline by reading only its first route and that
 * route's first leg. It copies the overview points, the distance and duration text, and the start
 * and end coordinates. Every nested object is null-checked, so a missing part leaves the matching
 * MyPolyline field unset instead of failing.
 */
package com.obrolin.charger.mapper;

import com.obrolin.charger.data.entities.PolylineModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Mapper class used to transform data-layer entities into the app's own models.
 */
public class EntityDataMapper {

    @Inject
    public EntityDataMapper() {}

    /**
     * Transform a {@link com.obrolin.charger.data.entities.PolylineModel} into an {@link com.obrolin.charger.mapper.MyPolyline}.
     *
     * @param polyline Object to be transformed.
     * @return {@link MyPolyline} if valid {@link com.obrolin.charger.data.entities.PolylineModel} otherwise null.
     */
    public MyPolyline polylineTransform(PolylineModel polyline) {
        // This stays null unless the input has a non-empty routes list whose first entry is
        // non-null. For example, a model with zero routes returns null.
        MyPolyline domainPolyline = null;
        if (polyline != null) {
            List<PolylineModel.RoutesBean> routesBeen = polyline.getRoutes();
            if (routesBeen != null && routesBeen.size() > 0) {
                // Only the first route is read, and any later routes are ignored.
                PolylineModel.RoutesBean routesBean = routesBeen.get(0);
                if (routesBean != null) {
                    // The result is created as soon as a first route exists, so a route with no
                    // overview and no legs still returns a MyPolyline whose fields are all unset.
                    domainPolyline = new MyPolyline();
                    PolylineModel.RoutesBean.OverviewPolylineBean overviewPolylineBean = routesBean.getOverview_polyline();
                    if (overviewPolylineBean != null) {
                        domainPolyline.setPoints(overviewPolylineBean.getPoints());
                    }
                    List<PolylineModel.RoutesBean.LegsBean> legsBeen = routesBean.getLegs();
                    if (legsBeen != null && legsBeen.size() > 0) {
                        // Only the first leg feeds distance, duration and endpoints. For a route
                        // with two legs, the end coordinates are where leg one ends, not where the
                        // route ends.
                        PolylineModel.RoutesBean.LegsBean legsBean = legsBeen.get(0);
                        if (legsBean != null) {
                            PolylineModel.RoutesBean.LegsBean.DistanceBean distanceBean = legsBean.getDistance();
                            if (distanceBean != null) {
                                domainPolyline.setDistance(distanceBean.getText());
                            }

                            PolylineModel.RoutesBean.LegsBean.DurationBean durationBean = legsBean.getDuration();
                            if (durationBean != null) {
                                domainPolyline.setDuration(durationBean.getText());
                            }

                            PolylineModel.RoutesBean.LegsBean.StartLocationBean startLocationBean = legsBean.getStart_location();
                            if (startLocationBean != null) {
                                domainPolyline.setStart_lat(startLocationBean.getLat());
                                domainPolyline.setStart_lng(startLocationBean.getLng());
                            }

                            PolylineModel.RoutesBean.LegsBean.EndLocationBean endLocationBean = legsBean.getEnd_location();
                            if (endLocationBean != null) {
                                domainPolyline.setEnd_lat(endLocationBean.getLat());
                                domainPolyline.setEnd_lng(endLocationBean.getLng());
                            }
                        }
                    }
                }
            }
        }
        return domainPolyline;
    }

}
