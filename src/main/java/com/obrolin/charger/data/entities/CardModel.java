package com.obrolin.charger.data.entities;

import java.util.List;

/**
 * The user's Stripe customer from the old API. Its result is cached in Hawk under "card" while it
 * has a default source.
 */
public class CardModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Id of the default card; empty when the customer has none.
         */
        private String default_source;
        private SourcesBean sources;

        public String getDefault_source() {
            return default_source;
        }

        public SourcesBean getSources() {
            return sources;
        }

        public static class SourcesBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One saved card.
             */
            public static class DataBean {
                private String id;
                private String brand;
                private String last4;

                public String getId() {
                    return id;
                }

                public String getBrand() {
                    return brand;
                }

                public String getLast4() {
                    return last4;
                }
            }
        }
    }
}
