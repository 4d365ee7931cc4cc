package androidx.navigation.lambdas

import androidx.navigation.NavDeepLink

// Every kind filters the same way.
class ArgumentNameFilter(
  val link: NavDeepLink,
  val kind: Int
) : (String) -> Boolean {
  /**
   * True for names the deep link does not declare.
   */
  override fun invoke(argumentName: String) = argumentName !in link.argumentsNames
}
