package callback

object ValumeAttr {
    var value: Any? = null
}
