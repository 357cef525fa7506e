/*
 * A mutable holder for a user's profile, filled through setters and read through getters, with no
 * validation or conversion; every field starts null. user_id and user_active can be written but
 * not read back through this class. The other thirteen fields each have both a getter and a
 * setter.
 */
package com.ralmezo.magazines.BeanClass;

/**
 * The user's profile.
 */
public class LoginClass {
    /**
     * Has no getter, so a value set here cannot be read back through this class.
     */
    private String user_id;
    private String user_active;
    private String user_firstname;
    private String user_lastname;
    private String email;
    /**
     * phone and user_mobile are separate fields; setting one leaves the other unchanged.
     */
    private String phone;
    private String user_mobile;
    /**
     * Kept as the text given; parsing a date format is left to the caller.
     */
    private String dob;
    private String user_gender;
    private String user_occupation;
    private String user_address;
    private String user_city;
    private String user_state;
    private String user_country;
    /**
     * Kept as a String, so leading zeros survive.
     */
    private String user_zipcode;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_active(String user_active) {
        this.user_active = user_active;
    }

    public String getUser_firstname() {
        return user_firstname;
    }

    public void setUser_firstname(String user_firstname) {
        this.user_firstname = user_firstname;
    }

    public String getUser_lastname() {
        return user_lastname;
    }

    public void setUser_lastname(String user_lastname) {
        this.user_lastname = user_lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    public String getUser_occupation() {
        return user_occupation;
    }

    public void setUser_occupation(String user_occupation) {
        this.user_occupation = user_occupation;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_city() {
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public String getUser_state() {
        return user_state;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
    }

    public String getUser_country() {
        return user_country;
    }

    public void setUser_country(String user_country) {
        this.user_country = user_country;
    }

    public String getUser_zipcode() {
        return user_zipcode;
    }

    public void setUser_zipcode(String user_zipcode) {
        this.user_zipcode = user_zipcode;
    }
}
