/*
 * A product group: a name fixed at construction, plus a colour and a sort index that stay null
 * until they are set.
 */
package si.quasara.importexport.excel.data;

public class ProductGroup {

    private String name;
    private Color color;
    /**
     * An Integer rather than an int, so the value stays null when no index has been given.
     */
    private Integer sortIndex;

    public ProductGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }
}
