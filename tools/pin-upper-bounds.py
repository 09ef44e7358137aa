#!/usr/bin/env python3
"""Gradle resolves a conflict to the highest version asked for; Maven takes the nearest.  This helper
makes Maven do what Gradle would: it runs tools/prepare-aars.sh and the enforcer rule requireUpperBoundDeps,
pins every G:A it reports to the highest version any path asks for (between the MANAGED markers of pom.xml),
and repeats until the rule passes.  Run it after changing dependencies; commit the pom it writes."""
import re, subprocess, sys
def vkey(v): return [int(x) if x.isdigit() else -1 for x in re.split(r'[.-]', v)]
pom = open('pom.xml').read()
m = re.search(r'<!-- MANAGED-BEGIN -->\n(.*?)\s*<!-- MANAGED-END -->', pom, re.S)
managed = {(g, a): v for g, a, v in re.findall(r'<groupId>(.*?)</groupId><artifactId>(.*?)</artifactId><version>(.*?)</version>', m.group(1))}
for it in range(30):
    dm = ''.join(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>\n'
                 for (g, a), v in sorted(managed.items()))
    pom = re.sub(r'(<!-- MANAGED-BEGIN -->\n).*?(\s*<!-- MANAGED-END -->)', lambda mm: mm.group(1) + dm + '      <!-- MANAGED-END -->', pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
    r = subprocess.run(['bash', 'tools/prepare-aars.sh'], capture_output=True, text=True)
    print(r.stdout.strip(), flush=True)
    if r.returncode: print(r.stderr); sys.exit(1)
    r = subprocess.run(['mvn', '-B', 'org.apache.maven.plugins:maven-enforcer-plugin:3.5.0:enforce', '-Denforcer.rules=requireUpperBoundDeps'],
                       capture_output=True, text=True)
    if r.returncode == 0: print('requireUpperBoundDeps passes'); break
    out = r.stdout.replace('[ERROR] ', '')
    changed = False
    for block in re.split(r'Require upper bound dependencies error for ', out)[1:]:
        ga = ':'.join(block.split()[0].split(':')[:2])
        vs = re.findall(r'\+-' + re.escape(ga) + r':([^\s:]+)', block)
        best = max(vs, key=vkey)
        g, a = ga.split(':')
        if managed.get((g, a)) != best:
            managed[(g, a)] = best; changed = True; print('pin', ga, best, flush=True)
    if not changed: print(out[-3000:]); sys.exit(1)
