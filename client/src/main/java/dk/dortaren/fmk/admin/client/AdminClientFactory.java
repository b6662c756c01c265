/*
 * Builds clients for the Admin service interface. Four createAdminClient overloads each end with a
 * ClientApplicationConfig, taken from a given properties path, from the caller, or from the fixed
 * file "admin-client.properties" with or without port and pool overrides. Each overload wraps that
 * config in a NetworkClientImpl and passes both, with Admin.class, to ClientFactory.create.
 * createAdminClientStub instead returns an in-process Admin that reads no config and makes no
 * network client. The overloads share no state, and every call builds a new NetworkClientImpl.
 */
package dk.dortaren.fmk.admin.client;

import dk.dortaren.fmk.admin.Admin;
import dk.dortaren.fmk.moduleframework.client.ClientFactory;
import dk.dortaren.fmk.moduleframework.client.config.ClientApplicationConfig;
import dk.dortaren.fmk.moduleframework.client.impl.NetworkClientImpl;
import dk.dortaren.fmk.moduleframework.data.ModuleFramework;

public class AdminClientFactory {

    /**
     * The same config object goes into NetworkClientImpl and into ClientFactory.create, so the
     * network layer and the factory are given one set of properties.
     */
    public static Admin createAdminClient(final String propertyFileNameAndPath) {
        ClientApplicationConfig clientConfig = new ClientApplicationConfig(propertyFileNameAndPath);
        return ClientFactory.create(Admin.class, new NetworkClientImpl(clientConfig), clientConfig);
    }

    /**
     * No properties are set here, so the caller must pass a config that already holds everything
     * the client needs.
     */
    public static Admin createAdminClient(final ClientApplicationConfig clientConfig) {
        return ClientFactory.create(Admin.class, new NetworkClientImpl(clientConfig), clientConfig);
    }

    /**
     * Loads the default properties file, then overwrites three keys in memory before the config
     * reaches NetworkClientImpl and ClientFactory.
     */
    public static Admin createAdminClient(final int port) {
        ClientApplicationConfig clientConfig = new ClientApplicationConfig("admin-client.properties");
        // Concatenating with an empty string turns the int into its decimal text, so port 8080 is
        // stored as "8080".
        clientConfig.setProperty("service.port", "" + port);
        // These fixed pool limits replace any values for the same keys in the file: at most 30
        // connections in total and 5 per route.
        clientConfig.setProperty("client.maxConnectionPoolSize", "30");
        clientConfig.setProperty("client.maxConnectionPerRoute", "5");

        return ClientFactory.create(Admin.class, new NetworkClientImpl(clientConfig), clientConfig);
    }

    /**
     * Uses the properties file exactly as loaded, with no overrides.
     */
    public static Admin createAdminClient() {
        ClientApplicationConfig clientConfig = new ClientApplicationConfig("admin-client.properties");
        return ClientFactory.create(Admin.class, new NetworkClientImpl(clientConfig), clientConfig);
    }

    /**
     * Methods that return void ignore their arguments, and methods that return a message give back
     * that type's protobuf default instance, so callers get empty messages rather than null.
     */
    public static Admin createAdminClientStub() {
        return new Admin() {

            @Override
            public void createAdminUser(ModuleFramework.RequestContext context, dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVO user, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString modifiedBy) {
            }

            @Override
            public void removeAdminUser(ModuleFramework.RequestContext context, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString cvr, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString id, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString systemName, dk.dortaren.fmk.admin.admin.data.proto.Admin.Role role, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString modifiedBy) {
            }

            @Override
            public dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVOList findAllAdminUsers(ModuleFramework.RequestContext context) {
                // The default instance is a list with no entries, so callers iterating over it see
                // zero admin users.
                return dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVOList.getDefaultInstance();
            }

            @Override
            public dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVOResponse findAdminUser(ModuleFramework.RequestContext context, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString cvr, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString userId, dk.dortaren.fmk.admin.admin.data.proto.Admin.Role role, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString systemname) {
                // Returns the response type's default instance whatever cvr, userId, role or
                // systemname are passed.
                return dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVOResponse.getDefaultInstance();
            }

            @Override
            public dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVOResponse findAdminUserWithWildcardCVR(ModuleFramework.RequestContext context, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString userId, dk.dortaren.fmk.admin.admin.data.proto.Admin.Role role, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString systemname) {
                return dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVOResponse.getDefaultInstance();
            }

            @Override
            public dk.dortaren.fmk.admin.admin.data.proto.Admin.BooleanBool existsAnyAdminUsers(ModuleFramework.RequestContext context) {
                // Gives back the message's default instance, so callers read whatever its fields
                // default to, not a real existence check.
                return dk.dortaren.fmk.admin.admin.data.proto.Admin.BooleanBool.getDefaultInstance();
            }

            @Override
            public dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVOList findVersionsAuthorised(ModuleFramework.RequestContext context, dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemIdentificationVO system) {
                return dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVOList.getDefaultInstance();
            }

            @Override
            public dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVOList getSystemAuthorisations(ModuleFramework.RequestContext context) {
                return dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVOList.getDefaultInstance();
            }

            // Nothing is stored or removed, so getSystemAuthorisations keeps returning an empty
            // list after any add, update or remove.
            @Override
            public void removeSystemAuthorisation(ModuleFramework.RequestContext context, dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVO sysauth, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString modifiedBy) {
            }

            @Override
            public void addSystemAuthorisation(ModuleFramework.RequestContext context, dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVO sysauth, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString modifiedBy) {
            }

            @Override
            public void updateSystemAuthorisation(ModuleFramework.RequestContext context, dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVO sysauth, dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString modifiedBy) {
            }

            @Override
            public dk.dortaren.fmk.admin.admin.data.proto.Admin.ServiceList getAvailableServices(ModuleFramework.RequestContext context) {
                // Returns the default ServiceList, which lists no services.
                return dk.dortaren.fmk.admin.admin.data.proto.Admin.ServiceList.getDefaultInstance();
            }
            
            @Override
            public dk.dortaren.fmk.admin.admin.data.proto.Admin.RoleList getAvailableRoles(ModuleFramework.RequestContext context) {
                // Returns the default RoleList, which lists no roles.
                return dk.dortaren.fmk.admin.admin.data.proto.Admin.RoleList.getDefaultInstance();
            }
        };
    }

}
