/*
 * Data holder for a version record: identifier and version strings, a package name, URL and
 * description, an int force and a long pkgSize. It has only field accessors and a toString, with
 * no checks or conversions.
 */
package com.bralavan.crm.bean;

public class VersionBean {
    private String build;
    private String device;
    /**
     * force is an int, not a boolean, so an unset value reads as 0, and any non-zero code is
     * passed through as it is.
     */
    private int force;
    private String id;
    /**
     * major, minor and build are strings, so comparing them as text puts "10" before "9". Ordering
     * versions correctly requires parsing them as numbers first.
     */
    private String major;
    private String minor;
    private String operationTime;
    private String pkgName;
    private String pkgUrl;
    private String description;
    /**
     * A long lets sizes above 2147483647 fit without overflow. An unset size reads as 0, which
     * cannot be told apart from a real zero.
     */
    private long pkgSize;

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMinor() {
        return minor;
    }

    public void setMinor(String minor) {
        this.minor = minor;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getPkgSize() {
        return pkgSize;
    }

    public void setPkgSize(long pkgSize) {
        this.pkgSize = pkgSize;
    }

    /**
     * The numeric fields force and pkgSize are printed without quotes, and all string fields are
     * quoted.
     */
    @Override
    public String toString() {
        return "VersionBean{" +
                "build='" + build + '\'' +
                ", device='" + device + '\'' +
                ", force=" + force +
                ", id='" + id + '\'' +
                ", major='" + major + '\'' +
                ", minor='" + minor + '\'' +
                ", operationTime='" + operationTime + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", pkgUrl='" + pkgUrl + '\'' +
                ", description='" + description + '\'' +
                ", pkgSize=" + pkgSize +
                '}';
    }
}
