/*
 * Drives the Admin client over HTTP against an AdminServer that is started in @Before and stopped
 * in @After, so each test talks to a newly started server. The tests cover admin users created,
 * found and removed, lookups that match nothing, and system authorisations added, updated, removed
 * and filtered by system. They also cover the lists of services and roles, a read call that is
 * resent while the server restarts, and the client that answers without any server.
 */
package dk.dortaren.fmk.admin.client;

import static dk.dortaren.fmk.admin.client.AdminClientExample.*;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import dk.dortaren.fmk.admin.Admin;
import dk.dortaren.fmk.admin.StatusCode;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVO;
import dk.dortaren.fmk.admin.server.AdminServer;
import dk.dortaren.fmk.moduleframework.common.exceptions.request.ServiceValidationException;
import java.nio.file.*;
import java.util.List;
import java.util.concurrent.*;
import org.junit.*;

public class AdminClientTest {
	private HttpServer server;
	private Admin admin;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server's address
		// for the client; ADMIN is the role listsTheAvailableServicesAndRoles expects back.
		server = AdminServer.start(0, "ADMIN");
		admin = AdminClientFactory.createAdminClient(server.getAddress().getPort());
	}

	@After
	public void stopServer() {
		// resendsAReadCallWhenTheNetworkFails puts the restarted server in this field, so this
		// still stops whichever server is live.
		server.stop(0);
	}

	@Test
	public void connectsWithAPropertiesFile() throws Exception {
		// Host and port go into a temporary properties file so the file-path form of the factory
		// is tested against the same server; a new server has no admin users, hence false.
		Path settings = Files.writeString(Files.createTempFile("admin-client", ".properties"), "service.host=localhost\nservice.port=" + server.getAddress().getPort());
		assertFalse(AdminClientFactory.createAdminClient(settings.toString()).existsAnyAdminUsers(CONTEXT).getValue());
	}

	@Test
	public void createsAndRemovesAdminUsers() {
		admin.createAdminUser(CONTEXT, user("1", "anna"), FMK);
		assertTrue(admin.existsAnyAdminUsers(CONTEXT).getValue());
		// The arguments are cvr, id, system, role and requester in that order, so FMK appears once
		// as the user's system and once as requester.
		admin.removeAdminUser(CONTEXT, text("1"), text("anna"), FMK, ADMIN, FMK);
		assertFalse(admin.existsAnyAdminUsers(CONTEXT).getValue());
	}

	@Test
	public void findsAdminUsers() {
		admin.createAdminUser(CONTEXT, user("1", "anna"), FMK);
		admin.createAdminUser(CONTEXT, user("2", "bo"), FMK);
		// The list is expected in creation order: anna, then bo.
		assertEquals(List.of(user("1", "anna"), user("2", "bo")), admin.findAllAdminUsers(CONTEXT).getAdminUserList());
		assertEquals(user("2", "bo"), admin.findAdminUser(CONTEXT, text("2"), text("bo"), ADMIN, FMK).getAdminUser());
		// No CVR is given here, yet the same user as the exact lookup is expected.
		assertEquals(user("2", "bo"), admin.findAdminUserWithWildcardCVR(CONTEXT, text("bo"), ADMIN, FMK).getAdminUser());
	}

	@Test
	public void aMissingAdminUserComesBackAsAnEmptyResult() {
		admin.createAdminUser(CONTEXT, user("1", "anna"), FMK);
		// Anna exists but her CVR is 1, not 2, so the lookup must fail: CVR and id have to match
		// together.
		ServiceValidationException error = assertThrows(ServiceValidationException.class, () -> admin.findAdminUser(CONTEXT, text("2"), text("anna"), ADMIN, FMK));
		assertEquals(StatusCode.EMPTY_RESULT_EXCEPTION.getStatusCode(), error.getStatusCode());
		// The message names id, role name and system, but not the CVR.
		assertEquals("No admin user anna with role ADMIN in FMK", error.getMessage());
	}

	@Test
	public void managesSystemAuthorisations() {
		admin.addSystemAuthorisation(CONTEXT, authorisation("FMK", "1"), FMK);
		// Same system and version with only the service list changed, so the update must replace
		// the stored entry; the list of one below shows no second entry was added.
		CallingSystemAuthorisationVO updated = authorisation("FMK", "1").toBuilder().addService("findAdminUser").build();
		admin.updateSystemAuthorisation(CONTEXT, updated, FMK);
		assertEquals(List.of(updated), admin.getSystemAuthorisations(CONTEXT).getAuthorisationList());
		// The updated entry, services included, is passed; the count of 0 afterwards shows it was
		// removed.
		admin.removeSystemAuthorisation(CONTEXT, updated, FMK);
		assertEquals(0, admin.getSystemAuthorisations(CONTEXT).getAuthorisationCount());
	}

	@Test
	public void findsTheVersionsAuthorisedForOneSystem() {
		admin.addSystemAuthorisation(CONTEXT, authorisation("FMK", "1"), FMK);
		admin.addSystemAuthorisation(CONTEXT, authorisation("OTHER", "2"), FMK);
		// The OTHER entry must be filtered out; the empty version plays no part, since only the
		// identification is sent.
		assertEquals(List.of(authorisation("FMK", "1")), admin.findVersionsAuthorised(CONTEXT, authorisation("FMK", "").getIdentification()).getAuthorisationList());
	}

	@Test
	public void listsTheAvailableServicesAndRoles() {
		// The count of 13 is pinned, so any change in the services the server reports breaks this
		// test.
		assertEquals(13, admin.getAvailableServices(CONTEXT).getServiceCount());
		assertEquals(List.of(ADMIN), admin.getAvailableRoles(CONTEXT).getRoleList());
	}

	@Test
	public void resendsAReadCallWhenTheNetworkFails() throws Exception {
		int port = server.getAddress().getPort();
		server.stop(0);
		// The server restarts on the same port 50 ms later, so the first send fails to connect and
		// the call below passes only if the client sends it again after a delay.
		Future<HttpServer> restarted = Executors.newSingleThreadScheduledExecutor().schedule(() -> AdminServer.start(port), 50, TimeUnit.MILLISECONDS);
		// The restarted server holds no users, hence 0.
		assertEquals(0, admin.findAllAdminUsers(CONTEXT).getAdminUserCount());
		// Stored so stopServer stops the restarted server and not the one already stopped.
		server = restarted.get();
	}

	@Test
	public void theStubAnswersWithEmptyValues() {
		// The stub client needs no server, and an empty list is its answer.
		assertEquals(0, AdminClientFactory.createAdminClientStub().findAllAdminUsers(CONTEXT).getAdminUserCount());
	}
}
