/*
 * A fixed catalogue of countries, each with a two-letter code, an upper-case English name and, for
 * some, an earlier code. When the enum class initialises, every constant is copied in declaration
 * order into a code map, a name map and a list, and the static lookups read only from those maps.
 * Name lookups upper-case the caller's text and then need an exact match with the stored name,
 * while code lookups use the code exactly as given, so case matters there. A lookup that finds
 * nothing returns null, or the caller's fallback in the two-argument name lookup.
 */
package si.quasara.importexport.excel.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum Country {
    /**
     * Each constant passes its code and then its name. Names are stored in upper case because
     * getCountryByName upper-cases its input before the lookup, so a constant whose name held a
     * lower-case letter could never be found by name. Codes and names must stay distinct across
     * constants: registration uses put, so when a key repeats, only the later constant can be
     * reached through it.
     */
    AFGHANISTAN("AF", "AFGHANISTAN"),
    ALAND_ISLANDS("AX", "ALAND ISLANDS"),
    ALBANIA("AL", "ALBANIA"),
    ALGERIA("DZ", "ALGERIA"),
    AMERICAN_SAMOA("AS", "AMERICAN SAMOA"),
    ANDORRA("AD", "ANDORRA"),
    ANGOLA("AO", "ANGOLA"),
    ANGUILLA("AI", "ANGUILLA"),
    ANTARCTICA("AQ", "ANTARCTICA"),
    ANTIGUA_AND_BARBUDA("AG", "ANTIGUA AND BARBUDA"),
    ARGENTINA("AR", "ARGENTINA"),
    ARMENIA("AM", "ARMENIA"),
    ARUBA("AW", "ARUBA"),
    AUSTRALIA("AU", "AUSTRALIA"),
    AUSTRIA("AT", "AUSTRIA"),
    AZERBAIJAN("AZ", "AZERBAIJAN"),
    BAHAMAS("BS", "BAHAMAS"),
    BAHRAIN("BH", "BAHRAIN"),
    BANGLADESH("BD", "BANGLADESH"),
    BARBADOS("BB", "BARBADOS"),
    BELARUS("BY", "BELARUS"),
    BELGIUM("BE", "BELGIUM"),
    BELIZE("BZ", "BELIZE"),
    BENIN("BJ", "BENIN"),
    BERMUDA("BM", "BERMUDA"),
    BHUTAN("BT", "BHUTAN"),
    BOLIVIA("BO", "BOLIVIA"),
    BOSNIA_AND_HERZEGOVINA("BA", "BOSNIA AND HERZEGOVINA"),
    BOTSWANA("BW", "BOTSWANA"),
    BOUVET_ISLAND("BV", "BOUVET ISLAND"),
    BRAZIL("BR", "BRAZIL"),
    BRITISH_INDIAN_OCEAN_TERRITORY("IO", "BRITISH INDIAN OCEAN TERRITORY"),
    BRUNEI_DARUSSALAM("BN", "BRUNEI DARUSSALAM"),
    BULGARIA("BG", "BULGARIA"),
    BURKINA_FASO("BF", "BURKINA FASO"),
    BURUNDI("BI", "BURUNDI"),
    CAMBODIA("KH", "CAMBODIA"),
    CAMEROON("CM", "CAMEROON"),
    CANADA("CA", "CANADA"),
    CAPE_VERDE("CV", "CAPE VERDE"),
    CAYMAN_ISLANDS("KY", "CAYMAN ISLANDS"),
    CENTRAL_AFRICAN_REPUBLIC("CF", "CENTRAL AFRICAN REPUBLIC"),
    CHAD("TD", "CHAD"),
    CHILE("CL", "CHILE"),
    CHINA("CN", "CHINA"),
    CHRISTMAS_ISLAND("CX", "CHRISTMAS ISLAND"),
    /**
     * Names keep their punctuation, so a caller must pass "cocos (keeling) islands" with the
     * brackets and single spaces. "COCOS KEELING ISLANDS" returns null.
     */
    COCOS_KEELING_ISLANDS("CC", "COCOS (KEELING) ISLANDS"),
    COLOMBIA("CO", "COLOMBIA"),
    COMOROS("KM", "COMOROS"),
    CONGO("CG", "CONGO"),
    CONGO_THE_DEMOCRATIC_REPUBLIC_OF_THE("CD", "CONGO, THE DEMOCRATIC REPUBLIC OF THE"),
    COOK_ISLANDS("CK", "COOK ISLANDS"),
    COSTA_RICA("CR", "COSTA RICA"),
    COTE_DIVOIRE("CI", "COTE D'IVOIRE"),
    CROATIA("HR", "CROATIA"),
    CUBA("CU", "CUBA"),
    CYPRUS("CY", "CYPRUS"),
    CZECH_REPUBLIC("CZ", "CZECH REPUBLIC"),
    DENMARK("DK", "DENMARK"),
    DJIBOUTI("DJ", "DJIBOUTI"),
    DOMINICA("DM", "DOMINICA"),
    DOMINICAN_REPUBLIC("DO", "DOMINICAN REPUBLIC"),
    ECUADOR("EC", "ECUADOR"),
    EGYPT("EG", "EGYPT"),
    EL_SALVADOR("SV", "EL SALVADOR"),
    EQUATORIAL_GUINEA("GQ", "EQUATORIAL GUINEA"),
    ERITREA("ER", "ERITREA"),
    ESTONIA("EE", "ESTONIA"),
    ETHIOPIA("ET", "ETHIOPIA"),
    FALKLAND_ISLANDS_MALVINAS("FK", "FALKLAND ISLANDS (MALVINAS)"),
    FAROE_ISLANDS("FO", "FAROE ISLANDS"),
    FIJI("FJ", "FIJI"),
    FINLAND("FI", "FINLAND"),
    FRANCE("FR", "FRANCE"),
    FRENCH_GUIANA("GF", "FRENCH GUIANA"),
    FRENCH_POLYNESIA("PF", "FRENCH POLYNESIA"),
    FRENCH_SOUTHERN_TERRITORIES("TF", "FRENCH SOUTHERN TERRITORIES"),
    GABON("GA", "GABON"),
    GAMBIA("GM", "GAMBIA"),
    GEORGIA("GE", "GEORGIA"),
    GERMANY("DE", "GERMANY"),
    GHANA("GH", "GHANA"),
    GIBRALTAR("GI", "GIBRALTAR"),
    GREECE("GR", "GREECE"),
    GREENLAND("GL", "GREENLAND"),
    GRENADA("GD", "GRENADA"),
    GUADELOUPE("GP", "GUADELOUPE"),
    GUAM("GU", "GUAM"),
    GUATEMALA("GT", "GUATEMALA"),
    GUERNSEY("GG", "GUERNSEY"),
    GUINEA("GN", "GUINEA"),
    GUINEA_BISSAU("GW", "GUINEA-BISSAU"),
    GUYANA("GY", "GUYANA"),
    HAITI("HT", "HAITI"),
    HEARD_ISLAND_AND_MCDONALD_ISLANDS("HM", "HEARD ISLAND AND MCDONALD ISLANDS"),
    HOLY_SEE_VATICAN_CITY_STATE("VA", "HOLY SEE (VATICAN CITY STATE)"),
    HONDURAS("HN", "HONDURAS"),
    HONG_KONG("HK", "HONG KONG"),
    HUNGARY("HU", "HUNGARY"),
    ICELAND("IS", "ICELAND"),
    INDIA("IN", "INDIA"),
    INDONESIA("ID", "INDONESIA"),
    IRAN_ISLAMIC_REPUBLIC_OF("IR", "IRAN, ISLAMIC REPUBLIC OF"),
    IRAQ("IQ", "IRAQ"),
    IRELAND("IE", "IRELAND"),
    ISLE_OF_MAN("IM", "ISLE OF MAN"),
    ISRAEL("IL", "ISRAEL"),
    ITALY("IT", "ITALY"),
    JAMAICA("JM", "JAMAICA"),
    JAPAN("JP", "JAPAN"),
    JERSEY("JE", "JERSEY"),
    JORDAN("JO", "JORDAN"),
    KAZAKHSTAN("KZ", "KAZAKHSTAN"),
    KENYA("KE", "KENYA"),
    KIRIBATI("KI", "KIRIBATI"),
    KOREA_DEMOCRATIC_PEOPLES_REPUBLIC_OF("KP", "KOREA, DEMOCRATIC PEOPLE'S REPUBLIC OF"),
    KOREA_REPUBLIC_OF("KR", "KOREA, REPUBLIC OF"),
    /**
     * This is the only constant with a third argument. Both "XK" and "KS" are put in the code map,
     * so getCountryByCode("KS") and getCountryByCode("XK") each return KOSOVO, while getCode()
     * still returns "XK".
     */
    KOSOVO("XK", "KOSOVO", "KS"),
    KUWAIT("KW", "KUWAIT"),
    KYRGYZSTAN("KG", "KYRGYZSTAN"),
    LAO_PEOPLES_DEMOCRATIC_REPUBLIC("LA", "LAO PEOPLE'S DEMOCRATIC REPUBLIC"),
    LATVIA("LV", "LATVIA"),
    LEBANON("LB", "LEBANON"),
    LESOTHO("LS", "LESOTHO"),
    LIBERIA("LR", "LIBERIA"),
    LIBYAN_ARAB_JAMAHIRIYA("LY", "LIBYAN ARAB JAMAHIRIYA"),
    LIECHTENSTEIN("LI", "LIECHTENSTEIN"),
    LITHUANIA("LT", "LITHUANIA"),
    LUXEMBOURG("LU", "LUXEMBOURG"),
    MACAO("MO", "MACAO"),
    MACEDONIA_THE_FORMER_YUGOSLAV_REPUBLIC_OF("MK", "MACEDONIA, THE FORMER YUGOSLAV REPUBLIC OF"),
    MADAGASCAR("MG", "MADAGASCAR"),
    MALAWI("MW", "MALAWI"),
    MALAYSIA("MY", "MALAYSIA"),
    MALDIVES("MV", "MALDIVES"),
    MALI("ML", "MALI"),
    MALTA("MT", "MALTA"),
    MARSHALL_ISLANDS("MH", "MARSHALL ISLANDS"),
    MARTINIQUE("MQ", "MARTINIQUE"),
    MAURITANIA("MR", "MAURITANIA"),
    MAURITIUS("MU", "MAURITIUS"),
    MAYOTTE("YT", "MAYOTTE"),
    MEXICO("MX", "MEXICO"),
    MICRONESIA_FEDERATED_STATES_OF("FM", "MICRONESIA, FEDERATED STATES OF"),
    MOLDOVA_REPUBLIC_OF("MD", "MOLDOVA, REPUBLIC OF"),
    MONACO("MC", "MONACO"),
    MONGOLIA("MN", "MONGOLIA"),
    MONTENEGRO("ME", "MONTENEGRO"),
    MONTSERRAT("MS", "MONTSERRAT"),
    MOROCCO("MA", "MOROCCO"),
    MOZAMBIQUE("MZ", "MOZAMBIQUE"),
    MYANMAR("MM", "MYANMAR"),
    NAMIBIA("NA", "NAMIBIA"),
    NAURU("NR", "NAURU"),
    NEPAL("NP", "NEPAL"),
    NETHERLANDS("NL", "NETHERLANDS"),
    NETHERLANDS_ANTILLES("AN", "NETHERLANDS ANTILLES"),
    NEW_CALEDONIA("NC", "NEW CALEDONIA"),
    NEW_ZEALAND("NZ", "NEW ZEALAND"),
    NICARAGUA("NI", "NICARAGUA"),
    NIGER("NE", "NIGER"),
    NIGERIA("NG", "NIGERIA"),
    NIUE("NU", "NIUE"),
    NORFOLK_ISLAND("NF", "NORFOLK ISLAND"),
    NORTHERN_MARIANA_ISLANDS("MP", "NORTHERN MARIANA ISLANDS"),
    NORWAY("NO", "NORWAY"),
    OMAN("OM", "OMAN"),
    PAKISTAN("PK", "PAKISTAN"),
    PALAU("PW", "PALAU"),
    PALESTINIAN_TERRITORY_OCCUPIED("PS", "PALESTINIAN TERRITORY, OCCUPIED"),
    PANAMA("PA", "PANAMA"),
    PAPUA_NEW_GUINEA("PG", "PAPUA NEW GUINEA"),
    PARAGUAY("PY", "PARAGUAY"),
    PERU("PE", "PERU"),
    PHILIPPINES("PH", "PHILIPPINES"),
    PITCAIRN("PN", "PITCAIRN"),
    POLAND("PL", "POLAND"),
    PORTUGAL("PT", "PORTUGAL"),
    PUERTO_RICO("PR", "PUERTO RICO"),
    QATAR("QA", "QATAR"),
    REUNION("RE", "REUNION"),
    ROMANIA("RO", "ROMANIA"),
    RUSSIAN_FEDERATION("RU", "RUSSIAN FEDERATION"),
    RWANDA("RW", "RWANDA"),
    SAINT_HELENA("SH", "SAINT HELENA"),
    SAINT_KITTS_AND_NEVIS("KN", "SAINT KITTS AND NEVIS"),
    SAINT_LUCIA("LC", "SAINT LUCIA"),
    SAINT_PIERRE_AND_MIQUELON("PM", "SAINT PIERRE AND MIQUELON"),
    SAINT_VINCENT_AND_THE_GRENADINES("VC", "SAINT VINCENT AND THE GRENADINES"),
    SAMOA("WS", "SAMOA"),
    SAN_MARINO("SM", "SAN MARINO"),
    SAO_TOME_AND_PRINCIPE("ST", "SAO TOME AND PRINCIPE"),
    SAUDI_ARABIA("SA", "SAUDI ARABIA"),
    SENEGAL("SN", "SENEGAL"),
    SERBIA("RS", "SERBIA"),
    SEYCHELLES("SC", "SEYCHELLES"),
    SIERRA_LEONE("SL", "SIERRA LEONE"),
    SINGAPORE("SG", "SINGAPORE"),
    SLOVAKIA("SK", "SLOVAKIA"),
    SLOVENIA("SI", "SLOVENIA"),
    SOLOMON_ISLANDS("SB", "SOLOMON ISLANDS"),
    SOMALIA("SO", "SOMALIA"),
    SOUTH_AFRICA("ZA", "SOUTH AFRICA"),
    SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS("GS", "SOUTH GEORGIA AND THE SOUTH SANDWICH ISLANDS"),
    SPAIN("ES", "SPAIN"),
    SRI_LANKA("LK", "SRI LANKA"),
    SUDAN("SD", "SUDAN"),
    SURINAME("SR", "SURINAME"),
    SVALBARD_AND_JAN_MAYEN("SJ", "SVALBARD AND JAN MAYEN"),
    SWAZILAND("SZ", "SWAZILAND"),
    SWEDEN("SE", "SWEDEN"),
    SWITZERLAND("CH", "SWITZERLAND"),
    SYRIAN_ARAB_REPUBLIC("SY", "SYRIAN ARAB REPUBLIC"),
    TAIWAN_PROVINCE_OF_CHINA("TW", "TAIWAN, PROVINCE OF CHINA"),
    TAJIKISTAN("TJ", "TAJIKISTAN"),
    TANZANIA_UNITED_REPUBLIC_OF("TZ", "TANZANIA, UNITED REPUBLIC OF"),
    THAILAND("TH", "THAILAND"),
    TIMOR_LESTE("TL", "TIMOR-LESTE"),
    TOGO("TG", "TOGO"),
    TOKELAU("TK", "TOKELAU"),
    TONGA("TO", "TONGA"),
    TRINIDAD_AND_TOBAGO("TT", "TRINIDAD AND TOBAGO"),
    TUNISIA("TN", "TUNISIA"),
    TURKEY("TR", "TURKEY"),
    TURKMENISTAN("TM", "TURKMENISTAN"),
    TURKS_AND_CAICOS_ISLANDS("TC", "TURKS AND CAICOS ISLANDS"),
    TUVALU("TV", "TUVALU"),
    UGANDA("UG", "UGANDA"),
    UKRAINE("UA", "UKRAINE"),
    UNITED_ARAB_EMIRATES("AE", "UNITED ARAB EMIRATES"),
    UNITED_KINGDOM("GB", "UNITED KINGDOM"),
    UNITED_STATES("US", "UNITED STATES"),
    UNITED_STATES_MINOR_OUTLYING_ISLANDS("UM", "UNITED STATES MINOR OUTLYING ISLANDS"),
    URUGUAY("UY", "URUGUAY"),
    UZBEKISTAN("UZ", "UZBEKISTAN"),
    VANUATU("VU", "VANUATU"),
    VENEZUELA("VE", "VENEZUELA"),
    VIET_NAM("VN", "VIET NAM"),
    VIRGIN_ISLANDS_BRITISH("VG", "VIRGIN ISLANDS, BRITISH"),
    VIRGIN_ISLANDS_US("VI", "VIRGIN ISLANDS, U.S."),
    WALLIS_AND_FUTUNA("WF", "WALLIS AND FUTUNA"),
    WESTERN_SAHARA("EH", "WESTERN SAHARA"),
    YEMEN("YE", "YEMEN"),
    ZAMBIA("ZM", "ZAMBIA"),
    ZIMBABWE("ZW", "ZIMBABWE");

    /**
     * The static block below fills these registries, so they must be declared before it. Enum
     * constants are created first and static initialisers then run in textual order, so moving the
     * block above these fields would call put on a null map.
     */
    private static final Map<String, Country> countriesCodesMap = new HashMap<>();
    private static final Map<String, Country> countriesNamesMap = new HashMap<>();
    /**
     * Holds every constant in declaration order, which is the order values() returns.
     */
    private static final List<Country> countriesList = new ArrayList<>();

    static {
        // Registration happens here and not in the constructor because an enum constructor may not
        // refer to the enum's own non-constant static fields, and the maps do not exist yet while
        // the constants are being built.
        addCountriesToMapAndList();
    }

    private String code;
    /**
     * This is null for every constant built through the two-argument constructor. It is read only
     * during registration, and no getter exposes it.
     */
    private String oldCode;
    private String name;

    /**
     * Delegates with a null old code, which addCountry then skips.
     */
    Country(String code, String name) {
        this(code, name, null);
    }

    Country(String code, String name, String oldCode) {
        this.code = code;
        this.name = name;
        this.oldCode = oldCode;
    }

    private static void addCountriesToMapAndList() {
        for (Country country : Country.values()) {
            addCountry(country);
        }
    }

    /**
     * The primary code is added before the old code. For any key that two puts share, the last put
     * wins, so an old code equal to another constant's primary code would send that code to
     * whichever constant was registered later.
     */
    private static void addCountry(Country country) {
        countriesList.add(country);
        countriesCodesMap.put(country.getCode(), country);
        countriesNamesMap.put(country.getName(), country);
        if (country.oldCode != null) {
            countriesCodesMap.put(country.oldCode, country);
        }
    }

    /**
     * Checks the name map with the upper-cased name. On a hit it repeats the lookup through the
     * one-argument overload; on a miss it returns defaultCountry, which may itself be null. For
     * example, "Slovenia" becomes "SLOVENIA" and returns SLOVENIA, while "Slovenia " with a
     * trailing space misses and returns the default. A null name throws NullPointerException from
     * toUpperCase instead of returning the default.
     */
    public static Country getCountryByName(String name, Country defaultCountry) {
        if (countriesNamesMap.containsKey(name.toUpperCase())) {
            return getCountryByName(name);
        }

        return defaultCountry;
    }

    /**
     * Returns null when nothing matches. A null name throws NullPointerException because it is
     * upper-cased first. Surrounding whitespace is not trimmed.
     */
    public static Country getCountryByName(String name) {
        return countriesNamesMap.get(name.toUpperCase());
    }

    /**
     * An exact, case-sensitive match: "SI" returns SLOVENIA and "si" returns null. Unknown codes
     * and null both return null, because HashMap.get accepts a null key.
     */
    public static Country getCountryByCode(String twoCharCode) {
        return countriesCodesMap.get(twoCharCode);
    }

    /**
     * Returns the primary code only, even when the constant was found through its old code.
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
