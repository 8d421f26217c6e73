/*
 * Serializable set of search filters, each kept as a String, including numeric ones such as
 * height, age and income, so those values travel as text in whatever form the caller sets.
 * toString quotes every field.
 */
package com.renbetor.app.bean;

import java.io.Serializable;

public class SearchRequest implements Serializable {
    public String uid;

    public String height;

    public String age;

    public String country;

    public String address;

    public String identity;

    public String video;

    public String income;

    @Override
    public String toString() {
        return "SearchRequest{" +
                "uid='" + uid + '\'' +
                ", height='" + height + '\'' +
                ", age='" + age + '\'' +
                ", country='" + country + '\'' +
                ", address='" + address + '\'' +
                ", identity='" + identity + '\'' +
                ", video='" + video + '\'' +
                ", income='" + income + '\'' +
                '}';
    }
}
