/*
 * Two single attachments of a company registration, a verify file and a file package. Each is a
 * FilesType and stays null if never filled.
 */
package com.bralavan.crm.bean.companyManager;

public class ProjectFileBean {
    private FilesType companyRegisterVerifyFile;
    private FilesType companyRegisterFilePackageFile;

    public FilesType getCompanyRegisterVerifyFile() {
        return companyRegisterVerifyFile;
    }

    public FilesType getCompanyRegisterFilePackageFile() {
        return companyRegisterFilePackageFile;
    }
}
