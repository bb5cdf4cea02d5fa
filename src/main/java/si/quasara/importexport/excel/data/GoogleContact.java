/*
 * A mutable bean for one contact: a display name, given and family names, and three phone slots,
 * each a type label paired with a number. Every field starts null and has its own getter and
 * setter. The exporter writes these fields as nine columns in this order, and the test importer
 * reads them back.
 */
package si.quasara.importexport.excel.data;

public class GoogleContact {

    private String name;
    private String givenName;
    private String familyName;
    /**
     * Each slot's type and number are separate fields, so either one may be set without the other.
     */
    private String phone1Type;
    private String phone1;
    private String phone2Type;
    private String phone2;
    private String phone3Type;
    private String phone3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getPhone1Type() {
        return phone1Type;
    }

    public void setPhone1Type(String phone1Type) {
        this.phone1Type = phone1Type;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2Type() {
        return phone2Type;
    }

    public void setPhone2Type(String phone2Type) {
        this.phone2Type = phone2Type;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone3Type() {
        return phone3Type;
    }

    public void setPhone3Type(String phone3Type) {
        this.phone3Type = phone3Type;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }
}
