/*
 * Service contract for managing admin users and calling-system authorisations, plus listing the
 * services and roles the module offers. Every method takes a RequestContext first. Each create,
 * remove, add and update call also takes a requester string. The lookups of users, authorisations
 * and existence carry EnableRetransmission with retries=2 and retryDelay=100.
 */
package dk.dortaren.fmk.admin;

import dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVO;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVOList;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.AdminUserVOResponse;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.BooleanBool;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVO;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemAuthorisationVOList;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.CallingSystemIdentificationVO;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.ProtocString;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.Role;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.RoleList;
import dk.dortaren.fmk.admin.admin.data.proto.Admin.ServiceList;
import dk.dortaren.fmk.moduleframework.common.EnableRetransmission;
import dk.dortaren.fmk.moduleframework.data.ModuleFramework.RequestContext;

public interface Admin {

    /**
     * Interface-level constant, so every implementation and caller sees the same value.
     */
    public static final String CURRENT_VERSION = "1.0.0";

    /**
     * The whole user is passed as one AdminUserVO, while removal names the user by separate key
     * fields.
     */
    void createAdminUser(RequestContext requestContext, AdminUserVO adminUser, ProtocString requester);

    /**
     * Identifies the user by cvr, id, system and role, the same four keys findAdminUser takes,
     * plus the requester.
     */
    void removeAdminUser(RequestContext requestContext, ProtocString cvr, ProtocString id, ProtocString system, Role role, ProtocString requester);

    @EnableRetransmission(retries=2, retryDelay=100)
    public AdminUserVOList findAllAdminUsers(RequestContext requestContext);

    /**
     * The result is wrapped in AdminUserVOResponse rather than returned as a bare AdminUserVO.
     */
    @EnableRetransmission(retries=2, retryDelay=100)
    public AdminUserVOResponse findAdminUser(RequestContext requestContext, ProtocString cvr, ProtocString userId, Role role, ProtocString system);

    /**
     * Same lookup as findAdminUser but without a cvr argument, so only userId, role and system
     * constrain the search.
     */
    @EnableRetransmission(retries=2, retryDelay=100)
    public AdminUserVOResponse findAdminUserWithWildcardCVR(RequestContext requestContext, ProtocString userId, Role role, ProtocString system);

    /**
     * Answer comes back as the BooleanBool message type rather than a Java boolean.
     */
    @EnableRetransmission(retries=2, retryDelay=100)
    public BooleanBool existsAnyAdminUsers(RequestContext requestContext);

    /**
     * Filters authorisations by the given CallingSystemIdentificationVO, whereas
     * getSystemAuthorisations takes no filter.
     */
    @EnableRetransmission(retries=2, retryDelay=100)
    public CallingSystemAuthorisationVOList findVersionsAuthorised(RequestContext requestContext, CallingSystemIdentificationVO identification);

    @EnableRetransmission(retries=2, retryDelay=100)
    public CallingSystemAuthorisationVOList getSystemAuthorisations(RequestContext requestContext);

    /**
     * Remove, add and update all take one full CallingSystemAuthorisationVO plus the requester.
     */
    public void removeSystemAuthorisation(RequestContext requestContext, CallingSystemAuthorisationVO authorisation, ProtocString requester);

    public void addSystemAuthorisation(RequestContext requestContext, CallingSystemAuthorisationVO authorisation, ProtocString requester);

    public void updateSystemAuthorisation(RequestContext requestContext, CallingSystemAuthorisationVO authorisation, ProtocString requester);

    // find all services this Admin module provides
    public ServiceList getAvailableServices(RequestContext requestContext);

    /**
     * Like getAvailableServices, this carries no retransmission annotation.
     */
    public RoleList getAvailableRoles(RequestContext requestContext);
}
