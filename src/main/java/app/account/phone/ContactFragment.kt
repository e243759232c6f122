package app.account.phone

import android.Manifest.permission.READ_CONTACTS
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.recipe.ui.BaseFragment
import app.adapter.FamilyListAdapter

import app.extensions.setSafeClickListener as setDebounceThrottleClickListener

import app.util2.setGone
import app.util2.setVisible

import com.valnetec.cooking.databinding.FragmentContactBinding
import com.valnetec.cooking.ui.account.contact.ContactSlideActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class ContactFragment() : BaseFragment<FragmentContactBinding>()
{
	val viewModel: PhoneViewModel by viewModel()
	val contactAdapter = FamilyListAdapter()
	/**
	 * The permission request and onActivityResult share this code, so a matching result re-runs
	 * the check.
	 */
	private val permissionRequestCode = 1
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContactBinding
		get() = ContactBindingInflater

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
	{
		super.onActivityResult(requestCode, resultCode, data)
		// Re-checks on return, so a grant made in the meantime loads the contacts.
		if (requestCode == permissionRequestCode) {
			requestContactPermission()
		}
	}

	fun requestContactPermission()
	{
		// Granted loads and uploads contacts; denied with a rationale shows the panel; otherwise
		// the system dialog is requested.
		when {
			ContextCompat.checkSelfPermission(
				this.requireActivity(),
				READ_CONTACTS
			) != PackageManager.PERMISSION_GRANTED ->
				if (ActivityCompat.shouldShowRequestPermissionRationale(
						this.requireActivity(),
						READ_CONTACTS
					)) {
					timber.log.Timber.d("")
					this.binding!!.contactPermission.setVisible()
				}
				else {
					requestPermissions(
						arrayOf(READ_CONTACTS),
						permissionRequestCode
					)
				}
			else -> {
				this.binding!!.contactPermission.setGone()
				// Provider queries block, so they run on the IO dispatcher; the job ends with the
				// fragment's lifecycle.
				lifecycleScope.launch(Dispatchers.IO) {
					val contacts = loadContacts(requireContext())
					uploadContactsCoroutine(viewModel, contacts)
				}
			}
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	)
	{
		if (requestCode == permissionRequestCode) {
			// An empty result array means the request was cancelled, so it is handled like a
			// denial.
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				binding!!.contactPermission.setGone()
				lifecycleScope.launch(Dispatchers.IO) {
					val contacts = loadContacts(requireContext())
					uploadContactsCoroutine(viewModel, contacts)
				}
			}
			else {
				binding!!.contactPermission.setVisible()
			}
		}
	}

	// Reads every contact with a phone number; one entry per phone number, with the contact's last e-mail
	private suspend fun loadContacts(context: Context): ArrayList<Contact2>
	{
		val list = arrayListOf<Contact2>()
		// A null resolver yields an empty list instead of failing.
		val cr = context.contentResolver ?: return list
		cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
		  ?.use { cursor ->
			  while (cursor.moveToNext()) {
				  val idIdx = cursor.getColumnIndex(
					  ContactsContract.Contacts._ID)
				  // Rows without an _ID column are skipped.
				  if(idIdx==-1){
					  continue
				  }
				  val id = cursor.getLong(idIdx)
				  val name = cursor.getString(
					  cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
				  val hasPhone = cursor.getInt(
					  cursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER))
				  // Only contacts flagged with a phone number are queried for numbers.
				  if (hasPhone > 0) {
					  // The id is a Long read from the cursor, so only digits go into the
					  // selection.
					  context.contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								  null,
								  "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = $id",
								  null,
								  null)
						?.use { p ->
							while (p.moveToNext()) {
								val phone = p.getString(
									p.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
								var email = ""
								// Re-queried for every number of the contact; with no e-mail row
								// the empty string is kept.
								context.contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
											null,
											"${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = $id",
											null,
											null)
								  ?.use { c_ ->
									  while (c_.moveToNext()) {
										  email = c_.getString(
											  c_.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA))
									  }
								  }
								// Example: one contact with two numbers and one e-mail gives two
								// entries with the same id and e-mail.
								list.add(Contact2(id = id,
								name = name!!,
								phoneNumber = phone!!,
								email = email))
							}
						}
				  }
			  }
		  }
		return list
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		(binding!!.contactBack).setDebounceThrottleClickListener {
			requireActivity().onBackPressedDispatcher.onBackPressed()
		}

		(binding!!.contactPermissionBtn).setSafeClickListener {
			requestContactPermission()
		}

		binding!!.contactList.let {
			it.layoutManager = LinearLayoutManager(requireContext())
			it.adapter = contactAdapter
			// The host activity must be ContactSlideActivity; any other host throws
			// ClassCastException here.
			it.addOnScrollListener(SliderScrollListener(requireActivity() as ContactSlideActivity))

		}

		contactAdapter.addEventHook(ContactFollowAdapterListener(this))
		// Only ContactItemViewHolder items open the SMS composer, and the lambda returns false for
		// every item.
		contactAdapter.onItemClick = { _, _, item, _ ->
			if (item is ContactItemViewHolder) {
				lifecycleScope.launch {
					SmsComposeCoroutine(this@ContactFragment, item)()
				}
			}
			false
		}

		// Tied to viewLifecycleOwner, so the observer goes away with the view, not with the
		// fragment.
		viewModel.getContactsLiveData()
			.observe(viewLifecycleOwner, {
				contactAdapter.setItems(it)
			})

		// Runs on every view creation, so contacts load at once when permission is already held.
		requestContactPermission()
	}
}
