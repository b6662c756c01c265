// Stand-in for the Admin server, in memory, on localhost.
package dk.dortaren.fmk.admin.server;

import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpServer;
import dk.dortaren.fmk.admin.Admin;
import dk.dortaren.fmk.admin.EmptyResultException;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.*;
import dk.dortaren.fmk.moduleframework.common.exceptions.request.ServiceValidationException;
import dk.dortaren.fmk.moduleframework.data.ModuleFramework.RequestContext;
import java.io.*;
import java.lang.reflect.*;
import java.net.InetSocketAddress;
import java.util.*;

public class AdminServer implements Admin {
	private final List<AdminUserVO> adminUsers = new ArrayList<>();
	private final Map<CallingSystemAuthorisationVO, CallingSystemAuthorisationVO> authorisations = new LinkedHashMap<>();
	private final RoleList.Builder roles = RoleList.newBuilder();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
	}

	// POST /{method name}: the delimited arguments in, the answer out
	public static HttpServer start(int port, String... roleNames) throws IOException {
		AdminServer admin = new AdminServer();
		for (String name : roleNames)
			admin.roles.addRole(Role.newBuilder().setName(name));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			int status = 200;
			byte[] answer;
			try {
				Method method = Arrays.stream(Admin.class.getMethods()).filter(m -> exchange.getRequestURI().getPath().equals("/" + m.getName())).findFirst().get();
				Object[] arguments = new Object[method.getParameterCount()];
				for (int i = 0; i < arguments.length; i++)
					arguments[i] = method.getParameterTypes()[i].getMethod("parseDelimitedFrom", InputStream.class).invoke(null, exchange.getRequestBody());
				Object result = method.invoke(admin, arguments);
				answer = result == null ? new byte[0] : ((Message) result).toByteArray();
			} catch (InvocationTargetException e) {
				ServiceValidationException error = (ServiceValidationException) e.getCause();
				status = 400;
				exchange.getResponseHeaders().set("Status-Code", "" + error.getStatusCode());
				answer = error.getMessage().getBytes("UTF-8");
			} catch (ReflectiveOperationException e) {
				throw new IOException(e);
			}
			exchange.sendResponseHeaders(status, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}

	public void createAdminUser(RequestContext requestContext, AdminUserVO adminUser, ProtocString requester) {
		adminUsers.add(adminUser);
	}

	public void removeAdminUser(RequestContext requestContext, ProtocString cvr, ProtocString id, ProtocString system, Role role, ProtocString requester) {
		adminUsers.remove(findAdminUser(requestContext, cvr, id, role, system).getAdminUser());
	}

	public AdminUserVOList findAllAdminUsers(RequestContext requestContext) {
		return AdminUserVOList.newBuilder().addAllAdminUser(adminUsers).build();
	}

	public AdminUserVOResponse findAdminUserWithWildcardCVR(RequestContext requestContext, ProtocString userId, Role role, ProtocString system) {
		return findAdminUser(requestContext, null, userId, role, system);
	}

	// a null cvr matches any CVR
	public AdminUserVOResponse findAdminUser(RequestContext requestContext, ProtocString cvr, ProtocString userId, Role role, ProtocString system) {
		for (AdminUserVO user : adminUsers)
			if ((cvr == null || cvr.getValue().equals(user.getCvr())) && userId.getValue().equals(user.getId()) && role.equals(user.getRole()) && system.getValue().equals(user.getSystem()))
				return AdminUserVOResponse.newBuilder().setAdminUser(user).build();
		throw new EmptyResultException("No admin user " + userId.getValue() + " with role " + role.getName() + " in " + system.getValue());
	}

	public BooleanBool existsAnyAdminUsers(RequestContext requestContext) {
		return BooleanBool.newBuilder().setValue(!adminUsers.isEmpty()).build();
	}

	public CallingSystemAuthorisationVOList findVersionsAuthorised(RequestContext requestContext, CallingSystemIdentificationVO identification) {
		return CallingSystemAuthorisationVOList.newBuilder().addAllAuthorisation(authorisations.values().stream().filter(authorisation -> authorisation.getIdentification().equals(identification)).toList()).build();
	}

	public CallingSystemAuthorisationVOList getSystemAuthorisations(RequestContext requestContext) {
		return CallingSystemAuthorisationVOList.newBuilder().addAllAuthorisation(authorisations.values()).build();
	}

	public void removeSystemAuthorisation(RequestContext requestContext, CallingSystemAuthorisationVO authorisation, ProtocString requester) {
		authorisations.remove(systemAndVersion(authorisation));
	}

	public void addSystemAuthorisation(RequestContext requestContext, CallingSystemAuthorisationVO authorisation, ProtocString requester) {
		authorisations.put(systemAndVersion(authorisation), authorisation);
	}

	public void updateSystemAuthorisation(RequestContext requestContext, CallingSystemAuthorisationVO authorisation, ProtocString requester) {
		authorisations.replace(systemAndVersion(authorisation), authorisation);
	}

	private static CallingSystemAuthorisationVO systemAndVersion(CallingSystemAuthorisationVO authorisation) {
		return authorisation.toBuilder().clearService().build();
	}

	public ServiceList getAvailableServices(RequestContext requestContext) {
		return ServiceList.newBuilder().addAllService(Arrays.stream(Admin.class.getMethods()).map(Method::getName).toList()).build();
	}

	public RoleList getAvailableRoles(RequestContext requestContext) {
		return roles.build();
	}
}
