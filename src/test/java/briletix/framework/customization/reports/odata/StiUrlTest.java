/*
 * Pins down StiUrl.combine: slashes and backslashes at each join collapse into one forward slash,
 * empty parts drop out, and null input is tolerated.
 */
package briletix.framework.customization.reports.odata;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class StiUrlTest {

    @Test
    void combineJoinsPartsWithOneSlash() {

        assertThat(StiUrl.combine(new String[]{"http://host/odata/", "/Products"})).isEqualTo("http://host/odata/Products");
        assertThat(StiUrl.combine(new String[]{"http://host/odata", "Products"})).isEqualTo("http://host/odata/Products");
        assertThat(StiUrl.combine(new String[]{"http://host\\", "\\Products"})).isEqualTo("http://host/Products");
        assertThat(StiUrl.combine(new String[]{"a", "", "b"})).isEqualTo("a/b");
        // A null part leaves a trailing slash, whereas an empty part is skipped.
        assertThat(StiUrl.combine(new String[]{"a", null})).isEqualTo("a/");
        assertThat(StiUrl.combine(null)).isEmpty();
    }
}
