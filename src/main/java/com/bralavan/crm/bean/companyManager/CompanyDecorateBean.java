/*
 * Wraps two boolean flags and a list of decoration and delivery entries for one company. Each
 * entry is a static nested EntDecorateRsp that carries the delivery fields together with id, entId
 * and created and modified audit fields. Only the nested entry type implements Serializable, not
 * this wrapper. Accessors store and return references without copying.
 */
package com.bralavan.crm.bean.companyManager;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述:企业详 装修交付 bean
 */

public class CompanyDecorateBean {
    /**
     * Both flags are primitives, so when nothing sets them they read as false.
     */
    private boolean decorateFlag;
    private boolean deliveryFlag;

    /**
     * The list starts as null, not as an empty list, so callers must check for null before they
     * iterate.
     */
    private List<EntDecorateRsp> entDecorateRspList;

    public boolean isDecorateFlag() {
        return decorateFlag;
    }

    public void setDecorateFlag(boolean decorateFlag) {
        this.decorateFlag = decorateFlag;
    }

    public boolean isDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(boolean deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    /**
     * Being static, an entry can be created without a wrapper instance. It declares no
     * serialVersionUID, so Java derives one from the class shape, and adding or removing fields
     * makes previously serialized entries unreadable.
     */
    public static class EntDecorateRsp implements Serializable{
        private String createdBy;
        private String createdDate;
        private String deliveryDate;
        private String deliveryFloor;
        private String deliveryService;
        /**
         * entId and id are separate strings, and this class does not link or check them in any
         * way.
         */
        private String entId;
        private String finishDecoDate;
        private String finishServDate;
        private String id;
        /**
         * The four created and modified audit fields are plain strings, and nothing here sets them
         * automatically.
         */
        private String lastModifiedBy;
        private String lastModifiedDate;
        private String number;

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public String getDeliveryFloor() {
            return deliveryFloor;
        }

        public void setDeliveryFloor(String deliveryFloor) {
            this.deliveryFloor = deliveryFloor;
        }

        public String getDeliveryService() {
            return deliveryService;
        }

        public void setDeliveryService(String deliveryService) {
            this.deliveryService = deliveryService;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getFinishDecoDate() {
            return finishDecoDate;
        }

        public void setFinishDecoDate(String finishDecoDate) {
            this.finishDecoDate = finishDecoDate;
        }

        public String getFinishServDate() {
            return finishServDate;
        }

        public void setFinishServDate(String finishServDate) {
            this.finishServDate = finishServDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * Every field is quoted, so an unset field prints as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "EntDecorateRsp{" +
                    "createdBy='" + createdBy + '\'' +
                    ", createdDate='" + createdDate + '\'' +
                    ", deliveryDate='" + deliveryDate + '\'' +
                    ", deliveryFloor='" + deliveryFloor + '\'' +
                    ", deliveryService='" + deliveryService + '\'' +
                    ", entId='" + entId + '\'' +
                    ", finishDecoDate='" + finishDecoDate + '\'' +
                    ", finishServDate='" + finishServDate + '\'' +
                    ", id='" + id + '\'' +
                    ", lastModifiedBy='" + lastModifiedBy + '\'' +
                    ", lastModifiedDate='" + lastModifiedDate + '\'' +
                    ", number='" + number + '\'' +
                    '}';
        }
    }




    /**
     * The same list object is returned, so changes a caller makes to it are visible through this
     * bean.
     */
    public List<EntDecorateRsp> getEntDecorateRspList() {
        return entDecorateRspList;
    }

    /**
     * The given list is stored by reference, so later changes the caller makes to it also change
     * this bean's contents.
     */
    public void setEntDecorateRspList(List<EntDecorateRsp> entDecorateRspList) {
        this.entDecorateRspList = entDecorateRspList;
    }

    /**
     * The list is printed through its own toString, which calls each entry's toString. A null list
     * prints as null.
     */
    @Override
    public String toString() {
        return "CompanyDecorateBean{" +
                "decorateFlag=" + decorateFlag +
                ", deliveryFlag=" + deliveryFlag +
                ", entDecorateRspList=" + entDecorateRspList +
                '}';
    }
}
