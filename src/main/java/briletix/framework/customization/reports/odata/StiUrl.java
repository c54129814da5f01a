package briletix.framework.customization.reports.odata;

import org.springframework.util.StringUtils;

final class StiUrl {

  /**
   * Combina um conjunto de endereços, adicionando barra separadora
   * @param uriParts URL para ser unificada
   * @return String com a URL completa
   */
  static String combine(String[] uriParts) {

    if (uriParts == null || uriParts.length == 0)
      return "";

    final char[] trims = new char[]{'\\', '/'};
    // A null first part is replaced with "" in the caller's own array.
    if (uriParts[0] == null)
      uriParts[0] = "";

    // Backslashes are trimmed before slashes, so a tail like "x\/" keeps its backslash.
    String uri = StringUtils.trimTrailingCharacter(uriParts[0], trims[0]);
    uri = StringUtils.trimTrailingCharacter(uri, trims[1]);

    // combinar conteúdos subsequentes
    for (int i = 1; i < uriParts.length; i++) {
      String currentPart = "";
      if (uriParts[i] != null) {
        currentPart = StringUtils.trimLeadingCharacter(uriParts[i], trims[0]);
        currentPart = StringUtils.trimLeadingCharacter(currentPart, trims[1]);
      }
      // Trimming again collapses the slash left by an empty part: {"a", "", "b"} gives "a/b", but
      // {"a", null} gives "a/".
      uri = StringUtils.trimTrailingCharacter(uri, trims[0]);
      uri = StringUtils.trimTrailingCharacter(uri, trims[1]);
      uri = String.format("%s/%s", uri, currentPart);
    }
    return uri;
  }

}
