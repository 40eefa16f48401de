/*
 * Holds a company's single proposal attachment as a FilesType, readable only through its getter.
 */
package com.bralavan.crm.bean.companyManager;

public class CompanyProposalBean {
    private FilesType entProposalFile;

    public FilesType getEntProposalFile() {
        return entProposalFile;
    }
}
