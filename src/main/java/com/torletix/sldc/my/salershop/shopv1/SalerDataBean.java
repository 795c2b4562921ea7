/*
 * Holds one seller's certification record as public strings. JsonUtils.parse fills it from the
 * detail response, and submitSalerInfo sends every field except review_status as a request
 * parameter of the same name. toString lists all fields for the debug log lines.
 */
package com.torletix.sldc.my.salershop.shopv1;

public class SalerDataBean {
    public String true_name;
    public String identity_number;
    public String mobile;
    public String business_scope;
    public String review_status;
    public String positive_image;
    public String inverse_image;

    @Override
    public String toString() {
        return "SalerDataBean{" +
                "true_name='" + true_name + '\'' +
                ", identity_number='" + identity_number + '\'' +
                ", mobile='" + mobile + '\'' +
                ", business_scope='" + business_scope + '\'' +
                ", positive_image='" + positive_image + '\'' +
                ", inverse_image='" + inverse_image + '\'' +
                ", review_status='" + review_status + '\'' +
                '}';
    }
}
