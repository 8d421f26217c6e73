/*
 * Plain holder for a country, school and education entry; toString prints all three and quotes
 * country and school.
 */
package com.renbetor.app.bean;

public class Academic {
    public String country;
    public String school;
    public String education;

    @Override
    public String toString() {
        return "Academic{" +
                "country='" + country + '\'' +
                ", school='" + school + '\'' +
                ", education=" + education +
                '}';
    }
}
