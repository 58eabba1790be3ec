/*
 * Mirrors the nested JSON of a directions reply. Routes hold an overview polyline and legs, and
 * each leg holds distance and duration texts plus start and end coordinates. Only getters exist,
 * so instances are filled by a JSON library through the private fields, whose names match the
 * reply's keys. Parts missing from the reply stay null, and missing lat or lng values stay 0.0.
 */
package com.obrolin.charger.data.entities;

import java.util.List;

/**
 * Reply of the Google Directions API, keeping the parts EntityDataMapper reads: per route the
 * encoded overview polyline, and per leg the distance and duration texts and the end points.
 */
public class PolylineModel {

    /**
     * Null or empty when the reply has no routes.
     */
    private List<RoutesBean> routes;

    public List<RoutesBean> getRoutes() {
        return routes;
    }

    public static class RoutesBean {
        private OverviewPolylineBean overview_polyline;
        private List<LegsBean> legs;

        public OverviewPolylineBean getOverview_polyline() {
            return overview_polyline;
        }

        public List<LegsBean> getLegs() {
            return legs;
        }

        public static class OverviewPolylineBean {
            /**
             * Encoded polyline text; it still has to be decoded into coordinates before drawing.
             */
            private String points;

            public String getPoints() {
                return points;
            }
        }

        public static class LegsBean {
            private DistanceBean distance;
            private DurationBean duration;
            private StartLocationBean start_location;
            private EndLocationBean end_location;

            public DistanceBean getDistance() {
                return distance;
            }

            public DurationBean getDuration() {
                return duration;
            }

            public StartLocationBean getStart_location() {
                return start_location;
            }

            public EndLocationBean getEnd_location() {
                return end_location;
            }

            public static class DistanceBean {
                /**
                 * Display text as the reply gives it, such as "5.2 km"; it is not a number.
                 */
                private String text;

                public String getText() {
                    return text;
                }
            }

            public static class DurationBean {
                /**
                 * Display text such as "12 mins", kept as the reply gives it.
                 */
                private String text;

                public String getText() {
                    return text;
                }
            }

            public static class StartLocationBean {
                /**
                 * Degrees; stays 0.0 if the key is absent.
                 */
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }

            /**
             * Same shape as StartLocationBean, kept as its own class to match the end_location
             * key.
             */
            public static class EndLocationBean {
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
