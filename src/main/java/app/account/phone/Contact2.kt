package app.account.phone

data class Contact2(
	val id: Long,
	val name: String,
	val phoneNumber: String,
	val email: String,
	var certified: Boolean = false,
	var follow: Boolean = false,
	var username: String? = null,
	var userId: String? = null
)
{
	/**
	 * Lists every property in the form of the generated toString, but under the name Contact.
	 */
	override fun toString(): String
	{
		return "Contact(id=$id, name=$name, phoneNumber=$phoneNumber, email=$email, certified=$certified, follow=$follow, username=$username, userId=$userId)"
	}
}
