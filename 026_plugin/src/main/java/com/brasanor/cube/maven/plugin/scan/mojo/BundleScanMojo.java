/*
 * Maven goal "bundle-scan", bound by default to the compile phase with compile-scope dependencies
 * resolved, that chooses scanners by module name. It compares the module's artifactId with the
 * parent's artifactId followed by a suffix (api, stdeo, eo, conf, dao, service, web or event) and
 * runs the matching scanners in order. A module matching no suffix runs BizScanMojo and then
 * FlowNodeScanMojo.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;

@Mojo(name = "bundle-scan", requiresDependencyResolution = ResolutionScope.COMPILE, defaultPhase = LifecyclePhase.COMPILE)
public class BundleScanMojo extends AbstractMojo {

    /**
     * Read-only value from the parent project. If it is null, each concatenation below starts with
     * "null".
     */
    @Parameter(defaultValue = "${project.parent.artifactId}", readonly = true)
    private String parentArtifactId;
    @Parameter(defaultValue = "${project}")
    private MavenProject mavenProject;

    @Override
    public void execute() throws MojoExecutionException, MojoFailureException {
        String artifactId = mavenProject.getArtifactId();
        Log log = this.getLog();

        // Names are joined with no separator: parent "order" matches module "orderapi".
        if ((parentArtifactId + "api").equals(artifactId)) {
            //接口层bundle包-扫描
            new ApiScanMojo(mavenProject,log).execute();
            new DtoScanMojo(mavenProject,log).execute();
        } else if ((parentArtifactId + "stdeo").equals(artifactId)
        ||(String.valueOf(parentArtifactId).replace("-center","") + "stdeo").equals(artifactId)) {
            // stdeo and eo also accept the parent name with "-center" removed, so parent
            // "order-center" matches both "orderstdeo" and "order-centerstdeo". String.valueOf
            // keeps a null parent from throwing.
            new EoScanMojo(mavenProject,log).execute();
        } else if ((parentArtifactId + "eo").equals(artifactId)
        ||(String.valueOf(parentArtifactId).replace("-center","") + "eo").equals(artifactId)) {
            // eo modules run the flow document scan before the EO scan.
            new FlowDocScanMojo(mavenProject,log).execute();
            new EoScanMojo(mavenProject,log).execute();
        } else if ((parentArtifactId + "conf").equals(artifactId)) {
            new ConfScanMojo(mavenProject,log).execute();
        } else if ((parentArtifactId + "dao").equals(artifactId)) {
            // dao包无需扫描
        } else if ((parentArtifactId + "service").equals(artifactId)) {
            new ServiceScanMojo(mavenProject,log).execute();
        } else if ((parentArtifactId + "web").equals(artifactId)) {
            // web包无需扫描
        } else if ((parentArtifactId + "event").equals(artifactId)) {
            new EventScanMojo(mavenProject,log).execute();
        }else{
            //bundle的spi扫描-生成options文件
            new BizScanMojo(mavenProject,log).execute();
            // Any module matching no suffix is treated as a bundle: FlowNodeScanMojo runs after
            // BizScanMojo has written its option files.
            new FlowNodeScanMojo(mavenProject,log).execute();
        }

    }
}
