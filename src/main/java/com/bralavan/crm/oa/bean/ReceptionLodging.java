/*
 * Carries the lodging part of a reception request as plain String fields with getters and setters
 * and no checks. It holds the hotel, payment method, room count and room requirements, plus
 * customerNumber.
 */
package com.bralavan.crm.oa.bean;

public class ReceptionLodging {
    /**
     * Stored as a String like roomNumber, so any numeric check or parsing happens outside this
     * bean.
     */
    private String customerNumber;

    private String hotel;         //招待住宿-住宿酒店
    private String paymentMethod; //招待住宿-支付方式
    private String roomNumber;    //招待住宿-房间数
    private String roomRequirement; //房间要求

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getHotel() {
        return hotel;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getRoomRequirement() {
        return roomRequirement;
    }

    public void setRoomRequirement(String roomRequirement) {
        this.roomRequirement = roomRequirement;
    }

    @Override
    public String toString() {
        // Prints all five fields with strings in single quotes, and unset ones appear as 'null'.
        return "ReceptionLodging{" +
                "customerNumber='" + customerNumber + '\'' +
                ", hotel='" + hotel + '\'' +
                ", paymentMethod='" + paymentMethod + '\'' +
                ", roomNumber='" + roomNumber + '\'' +
                ", roomRequirement='" + roomRequirement + '\'' +
                '}';
    }
}
