/*
 * Calls the main Admin operations once each and prints what comes back. Two admin users are
 * created, then listed and looked up by id, role and system. A lookup for carl, who is never
 * created, is expected to raise a ServiceValidationException, and its status code and message are
 * printed. Then a system authorisation for FMK is added and the versions authorised for FMK are
 * read back, followed by the roles on offer.
 */
package dk.dortaren.fmk.admin.client;

import dk.dortaren.fmk.admin.Admin;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.*;
import dk.dortaren.fmk.moduleframework.common.exceptions.request.ServiceValidationException;
import dk.dortaren.fmk.moduleframework.data.ModuleFramework.RequestContext;

// Runs the client against the Admin server that admin-client.properties names.
public class AdminClientExample {
	/**
	 * An empty request context with no fields set, passed to every call.
	 */
	static final RequestContext CONTEXT = RequestContext.getDefaultInstance();
	static final Role ADMIN = Role.newBuilder().setName("ADMIN").build();
	/**
	 * Serves both as the requester of each changing call and as the system a lookup searches in.
	 */
	static final ProtocString FMK = text("FMK");

	public static void main(String[] args) {
		Admin admin = AdminClientFactory.createAdminClient();
		admin.createAdminUser(CONTEXT, user("12345678", "anna"), FMK);
		admin.createAdminUser(CONTEXT, user("87654321", "bo"), FMK);
		System.out.println(admin.findAllAdminUsers(CONTEXT));
		// No CVR is passed, so bo is sought by id, role and system alone.
		System.out.println(admin.findAdminUserWithWildcardCVR(CONTEXT, text("bo"), ADMIN, FMK));
		try {
			admin.findAdminUser(CONTEXT, text("12345678"), text("carl"), ADMIN, FMK);
		} catch (ServiceValidationException e) {
			System.out.println(e.getStatusCode() + " " + e.getMessage());
		}
		admin.addSystemAuthorisation(CONTEXT, authorisation("FMK", Admin.CURRENT_VERSION), FMK);
		// Only the identification, the system name FMK, is sent; the empty version is never used.
		System.out.println(admin.findVersionsAuthorised(CONTEXT, authorisation("FMK", "").getIdentification()));
		System.out.println(admin.getAvailableRoles(CONTEXT));
	}

	static ProtocString text(String value) {
		return ProtocString.newBuilder().setValue(value).build();
	}

	static AdminUserVO user(String cvr, String id) {
		// Every user gets system FMK and role ADMIN, the same values the lookups pass, so they can
		// match.
		return AdminUserVO.newBuilder().setCvr(cvr).setId(id).setSystem("FMK").setRole(ADMIN).build();
	}

	static CallingSystemAuthorisationVO authorisation(String system, String version) {
		return CallingSystemAuthorisationVO.newBuilder().setIdentification(CallingSystemIdentificationVO.newBuilder().setSystem(system)).setVersion(version).build();
	}
}
