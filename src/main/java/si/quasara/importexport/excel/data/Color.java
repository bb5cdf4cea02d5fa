package si.quasara.importexport.excel.data;

/**
 * An HTML-style colour such as "#ff0000". Equal by that text, which toString gives back.
 */
public class Color {

    private final String html;

    public Color(String html) {
        this.html = html;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return html.equals(((Color) o).html);
    }

    @Override
    public int hashCode() {
        return html.hashCode();
    }

    @Override
    public String toString() {
        return html;
    }
}
