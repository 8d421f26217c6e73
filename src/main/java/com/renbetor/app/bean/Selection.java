/*
 * Serializable set of preference values shared by RecommendLists and RecommendDetail, all kept as
 * strings and mostly matching Basic's profile fields by name. toString prints every field except
 * constell, without quotes, so an empty value shows as blank and a missing one as null.
 */
package com.renbetor.app.bean;

import java.io.Serializable;

public class Selection implements Serializable {
    public String hight;
    public String age;
    public String household;
    public String weight;
    public String income;
    public String education;
    public String marry_time;
    public String marital;
    public String faith;
    public String is_drink;
    public String is_smoke;
    public String is_child;
    public String constell;

    @Override
    public String toString() {
        return "Selection{" +
                "hight=" + hight +
                ", age=" + age +
                ", household=" + household +
                ", weight=" + weight +
                ", income=" + income +
                ", education=" + education +
                ", marry_time=" + marry_time +
                ", marital=" + marital +
                ", faith=" + faith +
                ", is_drink=" + is_drink +
                ", is_smoke=" + is_smoke +
                ", is_child=" + is_child +
                '}';
    }
}
