package unnamed

/** The rows of a TV purpose's legal text: a divider, the read-more header and the text. */
sealed class PurposeInfoItem {
  abstract fun id(): String

  class Divider : PurposeInfoItem() {
    override fun id() = "divider"
  }

  class ReadMore(val title: String, val description: String?) : PurposeInfoItem() {
    override fun id() = "read_more"
  }

  class LegalText(val text: String) : PurposeInfoItem() {
    override fun id() = "legal_text"
  }
}
