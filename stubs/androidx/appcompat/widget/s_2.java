// Stand-in for an obfuscated Google Mobile Ads SDK internal (not served) that R8 put under an
// appcompat name: a helper handed to a new ad web view, named as a type only.
package androidx.appcompat.widget;

public class s_2 {
}
