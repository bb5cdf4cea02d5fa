/*
 * Mutable holder for one business party's contact, tax, payment and address details, filled
 * through setters after either constructor. Most setters store the value as given, but
 * setTaxNumber and setVatId normalise their input, and getTaxNumberAsLong reads the normalised tax
 * number back as a number. The customer and supplier flags are independent, so a party can be both
 * or neither. No field is checked for presence, so any non-boolean getter may return null if its
 * setter was never called.
 */
package si.quasara.importexport.excel.data;

import si.quasara.importexport.excel.CommonUtils;

public class Party {

    private String name;
    private String taxNumber;
    private String vatId;
    /**
     * Plain flag with no link to vatId; nothing here keeps the two consistent.
     */
    private boolean taxablePerson;
    private String email;
    private String email2;
    private String phoneNumber;
    private String phoneNumber2;
    private String faxNumber;
    private String webPage;
    private String emso;
    private String bankAccountNumber;
    /**
     * Boxed so that an unset value stays null rather than becoming zero.
     */
    private Integer paymentDueDays;
    private Money maxAllowedDebt;
    private Discount maxDiscount;

    /**
     * Starts as GeographicAddress.EMPTY, so a fresh party returns that object instead of null;
     * setGeographicAddress still accepts null and replaces it.
     */
    private GeographicAddress geographicAddress = GeographicAddress.EMPTY;
    private String description;
    private String branch;
    private String representativePersonName;
    private String representativePersonPosition;

    private String currentPosSoftware;

    /**
     * Role flags default to false and are set separately; nothing stops both being true.
     */
    private boolean customer = false;
    private boolean supplier = false;

    private String code;

    /**
     * Leaves every field at its default; name stays null until setName is called.
     */
    public Party() {
    }

    public Party(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setVatId(String vatId) {
        // A null argument is stored as the empty string, so once this setter has run getVatId
        // never returns null; other values go through CommonUtils.removeSpaces first.
        this.vatId = vatId == null ? "" : CommonUtils.removeSpaces(vatId);
    }

    public Long getTaxNumberAsLong() {
        // Returns null for a missing or empty tax number, so callers must handle that before
        // unboxing; otherwise Long.parseLong converts it, e.g. "12345678" gives 12345678L, and
        // text that is not a whole number throws NumberFormatException.
        return CommonUtils.isNullOrEmpty(taxNumber) ? null : Long.valueOf(Long.parseLong(taxNumber));
    }

    public void setTaxNumber(String taxNumber) {
        // Same normalisation as setVatId: null becomes "", which getTaxNumberAsLong then reports
        // as null, while getTaxNumber returns "" rather than null.
        this.taxNumber = taxNumber == null ? "" : CommonUtils.removeSpaces(taxNumber);
    }

    public boolean isTaxablePerson() {
        return taxablePerson;
    }

    public void setTaxablePerson(boolean taxablePerson) {
        this.taxablePerson = taxablePerson;
    }

    public String getVatId() {
        return vatId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public GeographicAddress getGeographicAddress() {
        return geographicAddress;
    }

    public void setGeographicAddress(GeographicAddress geographicAddress) {
        this.geographicAddress = geographicAddress;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoneNumber2() {
        return phoneNumber2;
    }

    public void setPhoneNumber2(String phoneNumber2) {
        this.phoneNumber2 = phoneNumber2;
    }

    public String getWebPage() {
        return webPage;
    }

    public void setWebPage(String webPage) {
        this.webPage = webPage;
    }

    public String getEmso() {
        return emso;
    }

    public void setEmso(String emso) {
        this.emso = emso;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public Integer getPaymentDueDays() {
        return paymentDueDays;
    }

    public void setPaymentDueDays(Integer paymentDueDays) {
        this.paymentDueDays = paymentDueDays;
    }

    public Money getMaxAllowedDebt() {
        return maxAllowedDebt;
    }

    public void setMaxAllowedDebt(Money maxAllowedDebt) {
        this.maxAllowedDebt = maxAllowedDebt;
    }

    public Discount getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(Discount maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getRepresentativePersonName() {
        return representativePersonName;
    }

    public void setRepresentativePersonName(String representativePersonName) {
        this.representativePersonName = representativePersonName;
    }

    public String getRepresentativePersonPosition() {
        return representativePersonPosition;
    }

    public void setRepresentativePersonPosition(String representativePersonPosition) {
        this.representativePersonPosition = representativePersonPosition;
    }

    public String getCurrentPosSoftware() {
        return currentPosSoftware;
    }

    public void setCurrentPosSoftware(String currentPosSoftware) {
        this.currentPosSoftware = currentPosSoftware;
    }

    public boolean isCustomer() {
        return customer;
    }

    public void setCustomer(boolean customer) {
        this.customer = customer;
    }

    public boolean isSupplier() {
        return supplier;
    }

    public void setSupplier(boolean supplier) {
        this.supplier = supplier;
    }

    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
