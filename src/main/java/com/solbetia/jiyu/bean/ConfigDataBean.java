/*
 * Value object for five string settings: three agreement fields, working hours and a customer
 * service telephone. It can be built empty and filled through setters, or all at once through the
 * five-argument constructor. equals and hashCode both cover all five fields, so two beans holding
 * the same strings compare equal and hash alike.
 */
package com.solbetia.jiyu.bean;

import java.util.Objects;

public class ConfigDataBean {

    private String registration_agreement;
    private String service_agreement;
    private String debit_agreement;
    private String working_hours;
    private String customer_service_telephone;

    /**
     * Leaves every field null until a setter runs.
     */
    public ConfigDataBean() {
    }

    /**
     * All five parameters are Strings taken by position in field declaration order, so swapping
     * two arguments still compiles and silently stores values in the wrong fields.
     */
    public ConfigDataBean(String registration_agreement, String service_agreement, String debit_agreement, String working_hours, String customer_service_telephone) {
        this.registration_agreement = registration_agreement;
        this.service_agreement = service_agreement;
        this.debit_agreement = debit_agreement;
        this.working_hours = working_hours;
        this.customer_service_telephone = customer_service_telephone;
    }

    public String getRegistration_agreement() {
        return registration_agreement;
    }

    public void setRegistration_agreement(String registration_agreement) {
        this.registration_agreement = registration_agreement;
    }

    public String getService_agreement() {
        return service_agreement;
    }

    public void setService_agreement(String service_agreement) {
        this.service_agreement = service_agreement;
    }

    public String getDebit_agreement() {
        return debit_agreement;
    }

    public void setDebit_agreement(String debit_agreement) {
        this.debit_agreement = debit_agreement;
    }

    public String getWorking_hours() {
        return working_hours;
    }

    public void setWorking_hours(String working_hours) {
        this.working_hours = working_hours;
    }

    public String getCustomer_service_telephone() {
        return customer_service_telephone;
    }

    public void setCustomer_service_telephone(String customer_service_telephone) {
        this.customer_service_telephone = customer_service_telephone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ConfigDataBean even when all five fields match.
        if (o == null || getClass() != o.getClass()) return false;
        ConfigDataBean that = (ConfigDataBean) o;
        // Objects.equals treats two nulls as equal, so two beans made with the no-argument
        // constructor compare equal.
        return Objects.equals(registration_agreement, that.registration_agreement) && Objects.equals(service_agreement, that.service_agreement) && Objects.equals(debit_agreement, that.debit_agreement) && Objects.equals(working_hours, that.working_hours) && Objects.equals(customer_service_telephone, that.customer_service_telephone);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal beans' hash codes equal;
        // changing a field after putting the bean in a hash set or map key changes its hash and it
        // can no longer be found.
        return Objects.hash(registration_agreement, service_agreement, debit_agreement, working_hours, customer_service_telephone);
    }

    @Override
    public String toString() {
        return "ConfigDataBean{" +
                "registration_agreement='" + registration_agreement + '\'' +
                ", service_agreement='" + service_agreement + '\'' +
                ", debit_agreement='" + debit_agreement + '\'' +
                ", working_hours='" + working_hours + '\'' +
                ", customer_service_telephone='" + customer_service_telephone + '\'' +
                '}';
    }
}
