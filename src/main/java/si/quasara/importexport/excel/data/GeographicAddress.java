/*
 * Holds a postal address as six values fixed at construction and never changed afterwards. Only
 * the first line, zip code, city and country can be read back.
 */
package si.quasara.importexport.excel.data;

public class GeographicAddress {
    /**
     * A shared value with five empty strings and a null country. PartiesTest checks that the party
     * importer returns this very instance, compared by identity, for a row with a blank street
     * line.
     */
    public static final GeographicAddress EMPTY = new GeographicAddress("", "", "", "", "", null);

    private String addressLine1;
    private String addressLine2;
    private String zipCode;
    private String city;
    private String region;
    private Country country;

    public GeographicAddress(String addressLine1, String addressLine2, String zipCode, String city, String region,
                             Country country) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.zipCode = zipCode;
        this.city = city;
        this.region = region;
        this.country = country;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }
}
