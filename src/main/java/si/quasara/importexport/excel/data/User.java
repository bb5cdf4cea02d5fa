/*
 * A mutable bean for a person's identity, address, login and citizenship flag, each with its own
 * getter and setter. Every reference field starts null. FileExportTest shows UsersExporter writing
 * the date of birth as 3.5.1990 and the unset flag as FALSE.
 */
package si.quasara.importexport.excel.data;

import java.util.Date;

public class User {

    private String name;
    private String surname;
    /**
     * Date is mutable, and the getter and setter pass the same object in and out. Changing that
     * Date afterwards changes this user's value too.
     */
    private Date dateOfBirth;
    private String emso;
    private String taxNumber;
    /**
     * Starts null. The shared GeographicAddress.EMPTY is not filled in here automatically.
     */
    private GeographicAddress geographicAddress;
    private String username;
    private String password;
    private String publicName;
    /**
     * A primitive, so a new user reads as false rather than null.
     */
    private boolean foreignCitizen;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getEmso() {
        return emso;
    }

    public void setEmso(String emso) {
        this.emso = emso;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public GeographicAddress getGeographicAddress() {
        return geographicAddress;
    }

    public void setGeographicAddress(GeographicAddress geographicAddress) {
        this.geographicAddress = geographicAddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPublicName() {
        return publicName;
    }

    public void setPublicName(String publicName) {
        this.publicName = publicName;
    }

    public boolean isForeignCitizen() {
        return foreignCitizen;
    }

    public void setForeignCitizen(boolean foreignCitizen) {
        this.foreignCitizen = foreignCitizen;
    }
}
