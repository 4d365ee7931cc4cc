#!/usr/bin/env python3
"""Rewrites the LOCK block of pom.xml: a flat, fully pinned list of every jar and aar the build
uses, each with <exclusions>*</exclusions>, so the normal build never resolves a transitive POM.

Why: AAR POMs are written for module-metadata-aware resolvers. Read as plain POMs they have strict
ranges that conflict ([2.6.1,2.6.1] vs [2.5.1,2.5.1]), aar dependencies declared as jar, and
multiplatform "root" modules whose jar is metadata only (or absent from the registry).

Input: the direct dependencies in the pom's `deps` profile (edit those, then run this).
Steps: (1) collect the tree of the `deps` profile with maven-dependency-plugin (collection only,
nothing but POMs is downloaded); pin every artifact to the highest version requested anywhere, as
the Android build would, and repeat until stable; (2) drop multiplatform root modules that have an
-android/-jvm sibling; (3) find each artifact's real type (aar or jar) by letting Maven resolve
the flat list; (4) write the list between the LOCK markers.

Usage: ./lock-deps.py [extra mvn args, e.g. -Dmaven.repo.local=/some/repo]
"""
import collections
import os
import re
import subprocess
import sys

POM = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'pom.xml')
WORK = os.path.join(os.path.dirname(POM), 'target', 'lock')
DEP = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'
MVN = ['mvn', '-B', '-Dstyle.color=never'] + sys.argv[1:]
LOCK_RE = re.compile(r'(<!-- LOCK:BEGIN[^\n]*\n)(.*?)([ \t]*<!-- LOCK:END -->)', re.S)
NODE_RE = re.compile(r'^[|+\\\- ]*(\()?([^:\s()]+):([^:\s]+):([^:\s]+):(?:([^:\s]+):)?([^:\s]+):'
                     r'(compile|runtime|test|provided|system)(.*)$')
EXCL = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'


def vkey(v):
    """Orders 1.10.0 > 1.9.1 and 1.0.0 > 1.0.0-rc01 > 1.0.0-beta02 > 1.0.0-alpha10."""
    v = v.strip('[]()').split(',')[0]
    rel, _, qual = v.partition('-')
    nums = tuple(int(p) if p.isdigit() else 0 for p in re.split(r'[.]', rel))
    nums = nums + (0,) * (6 - len(nums))
    q = re.match(r'([a-zA-Z]*)(\d*)', qual)
    rank = {'': 9, 'rc': 3, 'beta': 2, 'alpha': 1}.get(q.group(1).lower(), 0 if qual else 9)
    return nums + (rank, int(q.group(2) or 0))


def base_pom():
    text = open(POM).read()
    if not LOCK_RE.search(text):
        sys.exit('pom.xml has no <!-- LOCK:BEGIN --> ... <!-- LOCK:END --> block')
    return text


def write_pom(text, name):
    os.makedirs(WORK, exist_ok=True)
    path = os.path.join(WORK, name)
    open(path, 'w').write(text)
    return path


def dep_xml(g, a, v, t='jar', c=None, scope=None, excl=False):
    s = f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
    s += f'<type>{t}</type>' if t != 'jar' else ''
    s += f'<classifier>{c}</classifier>' if c else ''
    s += f'<scope>{scope}</scope>' if scope and scope != 'compile' else ''
    return s + (EXCL if excl else '') + '</dependency>'


def with_pins(text, pins, types):
    """pom text without the lock, with pins in dependencyManagement (one per g:a:type seen)."""
    text = LOCK_RE.sub(lambda m: m.group(1) + m.group(3), text)
    managed = '\n'.join(dep_xml(g, a, v, t) for (g, a), v in sorted(pins.items())
                        for t in sorted(types.get((g, a), {'jar'})))
    return re.sub(r'(<dependencyManagement>\s*<dependencies>)', lambda m: m.group(1) + '\n' + managed,
                  text, count=1)


def local_repo():
    r = subprocess.run(MVN + ['-q', '-f', POM, 'help:evaluate', '-Dexpression=settings.localRepository',
                              '-DforceStdout'], capture_output=True, text=True)
    return re.sub(r'\x1b\[[0-9;]*m', '', r.stdout).strip().splitlines()[-1]


def user_managed(text):
    """g:a already in the pom's own <dependencyManagement>: their version is the user's choice."""
    m = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', LOCK_RE.sub('', text).split('<profiles>')[0], re.S)
    return set(re.findall(r'<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>', m.group(1))) if m else set()


def bom_entries(repo, g, a, v):
    path = os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.pom')
    if not os.path.exists(path):
        return []
    pom = open(path, encoding='utf-8', errors='replace').read()
    m = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', pom, re.S)
    out = []
    for d in re.findall(r'<dependency>(.*?)</dependency>', m.group(1) if m else '', re.S):
        f = dict(re.findall(r'<(groupId|artifactId|version)>([^<]*)<', d))
        if 'version' in f and '$' not in f['version']:
            out.append((f['groupId'], f['artifactId'], f['version'].strip('[]')))
    return out


def constraints(repo, g, a, v, _cache={}):
    """Version constraints of a module: a POM written from module metadata carries them as its own
    <dependencyManagement> (e.g. every lifecycle-* at the same version)."""
    key = (g, a, v)
    if key not in _cache:
        _cache[key] = []
        path = os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.pom')
        if os.path.exists(path):
            pom = open(path, encoding='utf-8', errors='replace').read()
            m = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', pom, re.S)
            if m and re.search(r'published-with-[a-z]+-metadata', pom):
                for d in re.findall(r'<dependency>(.*?)</dependency>', m.group(1), re.S):
                    f = dict(re.findall(r'<(groupId|artifactId|version|scope)>([^<]*)<', d))
                    if 'version' not in f:
                        continue
                    if f.get('scope') == 'import':  # a platform (BOM): its entries are constraints
                        _cache[key] += bom_entries(repo, f['groupId'], f['artifactId'], f['version'])
                    else:
                        _cache[key].append((f['groupId'], f['artifactId'], f['version'].strip('[]')))
    return _cache[key]


def collect(text):
    """Fixpoint of: collect the verbose tree, pin every g:a to the highest version requested or
    constrained anywhere (what the Android build's resolver does)."""
    pins, types = {}, collections.defaultdict(set)
    fixed = user_managed(text)
    repo = local_repo()
    for it in range(100):
        pom = write_pom(with_pins(text, pins, types), 'collect.xml')
        out_file = os.path.join(WORK, 'tree.txt')
        r = subprocess.run(MVN + ['-f', pom, '-Pdeps', f'{DEP}:tree', '-Dverbose', f'-DoutputFile={out_file}'],
                           capture_output=True, text=True)
        m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', r.stdout)
        if m:  # incompatible strict ranges: pin to the highest
            ends = [c.split(' -> ')[-1].split(':') for c in re.split(r', (?=[\w.]+:)', m.group(1))]
            # the artifact in conflict is the one most chains end in (a chain may end at a direct
            # dependency of the pom itself, whose version must not be taken)
            g, a = collections.Counter(tuple(e[:2]) for e in ends).most_common(1)[0][0]
            t = next(e[2] for e in ends if tuple(e[:2]) == (g, a))
            ends = [e for e in ends if tuple(e[:2]) == (g, a)]
            if (g, a) in fixed:
                sys.exit(f'version conflict on {g}:{a}, which the pom manages itself:\n{m.group(1)}')
            types[(g, a)].add(t)
            pins[(g, a)] = max((e[-1] for e in ends), key=vkey).strip('[]()').split(',')[0]
            print(f'  conflict: pin {g}:{a} {pins[(g, a)]}')
            continue
        if r.returncode:
            sys.exit('mvn dependency:tree failed:\n' + r.stdout[-4000:])
        missing_poms = sorted(set(re.findall(r'The POM for (\S+) is missing', r.stdout)))
        seen = collections.defaultdict(set)
        selected = {}
        for line in open(out_file).read().splitlines()[1:]:
            n = NODE_RE.match(line)
            if not n:
                continue
            omitted, g, a, t, c, v, scope, rest = n.groups()
            types[(g, a)].add(t)
            seen[(g, a)].add(v)
            for x in re.findall(r'(?:managed from|conflict with) ([^;)\s]+)', rest):
                seen[(g, a)].add(x.strip('[]'))
            if not omitted:
                selected.setdefault((g, a, t, c), []).append((v, scope))
        for (g, a, t, c), uses in selected.items():
            for g2, a2, v2 in constraints(repo, g, a, uses[0][0]):
                if (g2, a2) in seen:
                    seen[(g2, a2)].add(v2)
        changed = False
        for ga, vs in seen.items():
            if ga in fixed:
                continue
            vs = {v for v in vs if re.match(r'[\[(]?\d', v)} or vs  # ignore e.g. "unspecified"
            best = max(vs, key=vkey).strip('[]()').split(',')[0]
            if vkey(best) > vkey(pins.get(ga, '0')):
                pins[ga] = best
                changed = True
        # a multiplatform root must follow its -android/-jvm variant (the variant may be newer)
        for (g, a) in list(seen):
            for suffix in ('-android', '-jvm'):
                sib = (g, a + suffix)
                if (g, a) not in fixed and sib in pins and vkey(pins[sib]) > vkey(pins.get((g, a), '0')):
                    pins[(g, a)] = pins[sib]
                    changed = True
        print(f'  round {it}: {len(selected)} nodes, {len(pins)} pins')
        if not changed:
            if missing_poms:  # the graph below these is unknown: pick versions the registry serves
                sys.exit('POMs not in the registry:\n  ' + '\n  '.join(missing_poms))
            return selected, pins
    sys.exit('no fixpoint after 100 rounds')


def flatten(selected, pins):
    rank = {'compile': 3, 'provided': 2, 'runtime': 1, 'test': 0, 'system': -1}
    entries = {}
    for (g, a, t, c), uses in selected.items():
        if t == 'pom':
            continue
        scope = max((s for _, s in uses), key=rank.get)
        e = entries.setdefault((g, a, c), {'types': set(), 'scope': 'test', 'v': pins.get((g, a), uses[0][0])})
        e['types'].add(t)
        if rank[scope] > rank[e['scope']]:
            e['scope'] = scope
    names = {(g, a) for (g, a, c) in entries}
    flat = []
    for (g, a, c), e in sorted(entries.items()):
        if (g, a + '-android') in names or (g, a + '-jvm') in names:
            continue  # metadata-only multiplatform root; its variant is in the list
        scope = {"runtime": "compile"}.get(e["scope"], e["scope"])  # lenient: runtime-only libs are compilable too
        flat.append([g, a, e['v'], 'aar' if 'aar' in e['types'] else 'jar', c, scope])
    return flat


def fix_types(text, flat):
    """Let Maven download the flat list; flip jar<->aar for what it cannot find, drop what has neither."""
    flipped = set()
    for attempt in range(6):  # -U: a miss cached by an earlier attempt must not count
        deps = '\n'.join(dep_xml(g, a, v, t, c, s, excl=True) for g, a, v, t, c, s in flat)
        pom = write_pom(LOCK_RE.sub(lambda m: m.group(1) + deps + m.group(3), text), 'verify.xml')
        r = subprocess.run(MVN + ['-U', '-f', pom, f'{DEP}:resolve'], capture_output=True, text=True)
        if r.returncode == 0:
            return flat
        m = re.search(r'could not be resolved: (.*?): (?:Could not|The following|Failure)', r.stdout) or \
            re.search(r'Could not find artifact (\S+)', r.stdout)
        if not m:
            sys.exit('mvn dependency:resolve failed:\n' + r.stdout[-4000:])
        missing = {tuple(x.split(':')[:2]) for x in m.group(1).split(', ')}
        keep = []
        for row in flat:
            ga = (row[0], row[1])
            if ga in missing:
                if ga in flipped:  # metadata only (e.g. kotlin-stdlib-common 2.x): nothing to put on a classpath
                    print(f'  dropped {ga[0]}:{ga[1]}:{row[2]}: neither aar nor jar in the registry')
                    continue
                row[3] = 'jar' if row[3] == 'aar' else 'aar'
                flipped.add(ga)
            keep.append(row)
        flat = keep
    sys.exit('could not make the flat list resolvable:\n' + r.stdout[-4000:])


def main():
    text = base_pom()
    print('collecting the dependency graph of profile "deps" ...')
    selected, pins = collect(text)
    flat = fix_types(text, flatten(selected, pins))
    lines = '\n'.join('    ' + dep_xml(g, a, v, t, c, s, excl=True) for g, a, v, t, c, s in
                      sorted(flat, key=lambda r: ({'compile': 0, 'provided': 1, 'test': 2}.get(r[5], 3), r[0], r[1])))
    open(POM, 'w').write(LOCK_RE.sub(lambda m: m.group(1) + lines + '\n' + m.group(3), text))
    n = collections.Counter(r[3] for r in flat)
    print(f'pom.xml: LOCK block rewritten: {len(flat)} artifacts ({n["aar"]} aar, {n["jar"]} jar)')


if __name__ == '__main__':
    main()
